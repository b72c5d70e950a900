package com.evtetra.models.bo.checkout;

import java.util.ArrayList;
import java.util.List;

/**
 * The cart's saved items loaded so far, with the paging of the newest page.
 */
public class SavedItemsBO {

    public List<ProductBO> elements = new ArrayList<>();
    public int totalElements;
    private Pagination pagination;

    public Pagination getPagination() {
        return pagination;
    }

    public void setPagination(Pagination pagination) {
        this.pagination = pagination;
    }

    /**
     * Which page was loaded and how many pages there are.
     */
    public static class Pagination {
        public int currentPage;
        public int totalPages;
    }
}
