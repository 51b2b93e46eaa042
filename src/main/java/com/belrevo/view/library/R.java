package com.belrevo.view.library;

public final class R {
    private R() {}
    public static final class attr {
        public static final int dividerColor = 2130968880;
        public static final int dividerWidth = 2130968884;
        public static final int headerColor = 2130969020;
        public static final int headerTextColor = 2130969022;
        public static final int headerTextSize = 2130969023;
        public static final int rowHeight = 2130969406;
        public static final int textColor = 2130969592;
        public static final int textSize = 2130969599;
        public static final int unitColumnWidth = 2130969666;
        private attr() {}
    }

    public static final class string {
        public static final int app_name = 2131820710;
        private string() {}
    }

    public static final class styleable {
        public static final int[] TableView = new int[]{
                2130968880, 2130968884, 2130969020, 2130969022, 2130969023, 2130969406,
                2130969592, 2130969599, 2130969666  };
        public static final int TableView_dividerColor = 0;
        public static final int TableView_dividerWidth = 1;
        public static final int TableView_headerColor = 2;
        public static final int TableView_headerTextColor = 3;
        public static final int TableView_headerTextSize = 4;
        public static final int TableView_rowHeight = 5;
        public static final int TableView_textColor = 6;
        public static final int TableView_textSize = 7;
        public static final int TableView_unitColumnWidth = 8;
        private styleable() {}
    }
}
