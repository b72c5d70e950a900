package com.evtetra.common.model.dto.cart;

import com.evtetra.common.model.dto.cart.requestbody.SavedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the cart's saved items as the web services send it.
 */
public class SavedItemsDTO {
    public int totalElements;
    public List<SavedItem> elements = new ArrayList<>();
    public Pagination pagination;

    /**
     * Which page this is and how many pages there are.
     */
    public static class Pagination {
        public int currentPage;
        public int totalPages;
    }
}
