/*
 * Checks that UserAttributesRepository calls its fetch function only for a non-empty customer id
 * and then returns what the converter gives, while an empty id returns UserAttributesBO.EMPTY and
 * makes no call.
 */
package app.checkout.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.evtetra.common.model.dto.users.UserAttributesDTO;
import com.evtetra.models.bo.authentication.UserAttributesBO;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;
import io.reactivex.rxjava3.core.Single;

public class UserAttributesRepositoryTest {

    @Test
    public void attributesAreFetchedOnlyForAKnownCustomer() {
        // Records each id passed to the fetch lambda, so the test can prove whether a request was
        // made and with which id.
        List<String> asked = new ArrayList<>();
        UserAttributesBO converted = new UserAttributesBO();
        UserAttributesRepository repository = new UserAttributesRepository(
                id -> {
                    asked.add(id);
                    return Single.just(Response.success(new UserAttributesDTO()));
                },
                dto -> converted);

        // An empty id short-circuits: EMPTY is returned and asked stays empty, which the next
        // assertion relies on.
        assertSame(UserAttributesBO.EMPTY, repository.getUserAttributes("").blockingGet());
        assertEquals(0, asked.size());
        assertSame(converted, repository.getUserAttributes("G123").blockingGet());
        assertEquals("G123", asked.get(0));
    }
}
