package velsaLia.TheDarkManFree;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int rootViewGroup=0x7f060000;
        public static final int wBrowser=0x7f060001;
    }
    public static final class layout {
        public static final int main=0x7f030000;
        public static final int simplebrowser=0x7f030001;
    }
    public static final class raw {
        public static final int applecutsound=0x7f040000;
        public static final int arrow=0x7f040001;
        public static final int backsound=0x7f040002;
        public static final int blast=0x7f040003;
        public static final int bonus=0x7f040004;
        public static final int but=0x7f040005;
        public static final int congrats=0x7f040006;
        public static final int enemy=0x7f040007;
        public static final int hit=0x7f040008;
        public static final int ingamebg=0x7f040009;
        public static final int levelcompleted=0x7f04000a;
        public static final int next=0x7f04000b;
        public static final int trie=0x7f04000c;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int hello=0x7f050000;
    }
}
