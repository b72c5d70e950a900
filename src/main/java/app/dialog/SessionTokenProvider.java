/*
 * Copies each address-check error's type and message into a new CartItemResponse, one per error
 * and in the array's order, and returns them in a newly built list.
 */
package app.dialog;

import com.evtetra.common.model.dto.yourinformation.AddressStandardizationErrorDTO;

import java.util.ArrayList;
import java.util.List;

import cart.CartItemResponse;

/**
 * Turns the address check's objections into the addresses the checkout shows them on.
 */
public class SessionTokenProvider {

    public List<CartItemResponse> mapAddressErrors(AddressStandardizationErrorDTO[] errors) {
        List<CartItemResponse> items = new ArrayList<>();
        // An empty array gives an empty list, and a null array throws a NullPointerException.
        for (AddressStandardizationErrorDTO error : errors) {
            CartItemResponse item = new CartItemResponse();
            item.addressType = error.addressType;
            item.errorMessage = error.message;
            items.add(item);
        }
        return items;
    }
}
