package experiments;

import com.evtetra.common.abtest.AbTestManager;

import builders.AbTestModel;
import builders.AbTestPresenter;

/**
 * Presents an A/B test's model with the running tests.
 */
public class AbTestPresenterImpl implements AbTestPresenter {

    private final AbTestModel model;
    private final AbTestManager abTestManager;

    public AbTestPresenterImpl(AbTestModel model, AbTestManager abTestManager) {
        this.model = model;
        this.abTestManager = abTestManager;
    }
}
