/*
 * Holds the meta block of a paged response. Its nested pagination gives the current page and total
 * page count. Both classes are Serializable with fixed version ids so they can be passed between
 * components.
 */
package gr.norveto.totalschooldevelopment.pojos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The meta part of a paged list.
 */
public class MetaPojo implements Serializable {

    /**
     * A fixed id keeps serialized forms compatible while the fields stay unchanged.
     */
    private static final long serialVersionUID = 12336L;

    private PaginationPojo pagination;

    public PaginationPojo getPagination() {
        return pagination;
    }

    public static class PaginationPojo implements Serializable {

        private static final long serialVersionUID = 12337L;

        /**
         * Both page numbers default to 0 if the JSON omits them.
         */
        @SerializedName("current_page")
        private int currentPage;
        @SerializedName("total_pages")
        private int totalPages;

        public int getCurrentPage() {
            return currentPage;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }
}
