package gr.norveto.totalschooldevelopment.pojos;

/**
 * A report of a daily progress note.
 */
public class ReportPojo {

    /**
     * One activity of the day, e.g. "Nap" with "1 hour".
     */
    public static class ActivityPojo {

        /**
         * Both are plain text from JSON; value is not a number.
         */
        private String name;
        private String value;

        public String getName() {
            return name;
        }

        public String getValue() {
            return value;
        }
    }
}
