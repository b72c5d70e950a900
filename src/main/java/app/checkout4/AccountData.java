package app.checkout4;

import com.evtetra.common.storages.Storage;
import com.evtetra.models.bo.authentication.UserDataBO;

import app.resolver.ModelDataResolver;
import checkoutconfig.LabelProvider;
import checkoutconfig.SessionIdGenerator;

/**
 * What the checkout's account form is made from: the session's ids, the stored user, the field
 * limits, the form validator and the resolver of the fields' rules.
 */
public class AccountData {
    public final SessionIdGenerator idGenerator;
    public final Storage<UserDataBO> userStorage;
    public final LabelProvider labelProvider;
    public final ModelValidator validator;
    public final ModelDataResolver resolver;

    public AccountData(SessionIdGenerator idGenerator, Storage<UserDataBO> userStorage, LabelProvider labelProvider,
                       ModelValidator validator, ModelDataResolver resolver) {
        this.idGenerator = idGenerator;
        this.userStorage = userStorage;
        this.labelProvider = labelProvider;
        this.validator = validator;
        this.resolver = resolver;
    }
}
