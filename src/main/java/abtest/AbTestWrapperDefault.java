package abtest;

import com.evtetra.common.abtest.AbTestManager;

/**
 * The A/B test service over its settings and the test manager.
 */
public class AbTestWrapperDefault implements AbTestService {

    private final AbTestConfig config;
    private final AbTestManager abTestManager;

    public AbTestWrapperDefault(AbTestConfig config, AbTestManager abTestManager) {
        this.config = config;
        this.abTestManager = abTestManager;
    }
}
