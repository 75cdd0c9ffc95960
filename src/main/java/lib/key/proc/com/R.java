package lib.key.proc.com;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int blue_my = 0x7f050022;
        public static final int color_O2 = 0x7f050046;
        public static final int color_font1 = 0x7f050047;
        public static final int color_font11 = 0x7f050048;
        public static final int color_font21 = 0x7f050049;
        public static final int color_аритмия = 0x7f05004a;
        public static final int color_верхнее = 0x7f05004b;
        public static final int color_нижнее = 0x7f05004c;
        public static final int color_пульс = 0x7f05004d;
        public static final int color_самочувствие = 0x7f05004e;
        public static final int color_событие = 0x7f05004f;
        public static final int color_температура = 0x7f050050;
    }

    public static final class dimen {
        private dimen() {}

        public static final int FontSizeTaste = 0x7f060000;
        public static final int fontSize = 0x7f060099;
        public static final int keybord_button_size = 0x7f0600a4;
    }

    public static final class drawable {
        private drawable() {}

        public static final int my_button = 0x7f07010f;
        public static final int my_button2 = 0x7f070110;
        public static final int my_button3 = 0x7f070111;
        public static final int my_button4 = 0x7f070112;
        public static final int panel0 = 0x7f07012a;
    }

    public static final class id {
        private id() {}

        public static final int buttonTaste00 = 0x7f080080;
        public static final int buttonTaste01 = 0x7f080081;
        public static final int buttonTaste02 = 0x7f080082;
        public static final int buttonTaste03 = 0x7f080083;
        public static final int buttonTaste04 = 0x7f080084;
        public static final int buttonTaste05 = 0x7f080085;
        public static final int buttonTaste06 = 0x7f080086;
        public static final int buttonTaste07 = 0x7f080087;
        public static final int buttonTaste08 = 0x7f080088;
        public static final int buttonTaste09 = 0x7f080089;
        public static final int buttonTasteСтеретьПоследний111 = 0x7f08008a;
        public static final int buttonСтретьВсе111 = 0x7f0800ac;
        public static final int linearLayout1 = 0x7f080168;
        public static final int linearLayout2 = 0x7f080169;
        public static final int linearLayout3 = 0x7f08016a;
        public static final int linearLayout4 = 0x7f08016b;
        public static final int linearLayoutButtonMain = 0x7f08016c;
    }

    public static final class layout {
        private layout() {}

        public static final int keyboard = 0x7f0b005b;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 0x7f120023;
        public static final int стереть = 0x7f120166;
    }
}
