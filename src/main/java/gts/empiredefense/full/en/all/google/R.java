package gts.empiredefense.full.en.all.google;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010001;
        public static final int isGoneWithoutAd=0x7f010005;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
        public static final int testing=0x7f010000;
        public static final int textColor=0x7f010002;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int bg=0x7f020001;
        public static final int check=0x7f020002;
        public static final int check1=0x7f020003;
        public static final int check2=0x7f020004;
        public static final int check3=0x7f020005;
        public static final int earn=0x7f020006;
        public static final int facebook_icon=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int icon=0x7f020009;
        public static final int icon1=0x7f02000a;
        public static final int icon64=0x7f02000b;
        public static final int login=0x7f02000c;
        public static final int login_button=0x7f02000d;
        public static final int login_down=0x7f02000e;
        public static final int logout=0x7f02000f;
        public static final int logout_button=0x7f020010;
        public static final int logout_down=0x7f020011;
        public static final int m0=0x7f020012;
        public static final int m1=0x7f020013;
        public static final int m2=0x7f020014;
        public static final int m3=0x7f020015;
        public static final int menu_butbar02=0x7f020016;
        public static final int menu_butbar1=0x7f020017;
        public static final int nsn_crystal=0x7f020018;
        public static final int papal=0x7f020019;
        public static final int papal0=0x7f02001a;
        public static final int papal1=0x7f02001b;
        public static final int snsbar=0x7f02001c;
        public static final int snsbg=0x7f02001d;
        public static final int snsbut=0x7f02001e;
        public static final int snsbut02=0x7f02001f;
        public static final int snsbut120=0x7f020020;
        public static final int snsbutss=0x7f020021;
        public static final int thanks=0x7f020022;
        public static final int weiboicon=0x7f020023;
    }
    public static final class id {
        public static final int back=0x7f06000e;
        public static final int btcheckout=0x7f06000f;
        public static final int gameviewid=0x7f060012;
        public static final int image0=0x7f060003;
        public static final int image1=0x7f060006;
        public static final int image2=0x7f060009;
        public static final int image3=0x7f06000c;
        public static final int layout=0x7f060011;
        public static final int linerLayout0=0x7f060002;
        public static final int linerLayout1=0x7f060005;
        public static final int linerLayout2=0x7f060008;
        public static final int linerLayout3=0x7f06000b;
        public static final int paypal0=0x7f060004;
        public static final int paypal1=0x7f060007;
        public static final int paypal2=0x7f06000a;
        public static final int paypal3=0x7f06000d;
        public static final int paypallayout=0x7f060000;
        public static final int tapjoy=0x7f060010;
        public static final int text0=0x7f060013;
        public static final int thanks=0x7f060001;
    }
    public static final class layout {
        public static final int checkout=0x7f030000;
        public static final int getcrystal=0x7f030001;
        public static final int main=0x7f030002;
        public static final int paypal=0x7f030003;
    }
    public static final class raw {
        public static final int achieve=0x7f040000;
        public static final int build=0x7f040001;
        public static final int button=0x7f040002;
        public static final int cell=0x7f040003;
        public static final int chain=0x7f040004;
        public static final int ele0=0x7f040005;
        public static final int failed=0x7f040006;
        public static final int gao0=0x7f040007;
        public static final int hero=0x7f040008;
        public static final int jian0=0x7f040009;
        public static final int magic=0x7f04000a;
        public static final int pao0=0x7f04000b;
        public static final int poison0=0x7f04000c;
        public static final int slow0=0x7f04000d;
        public static final int start=0x7f04000e;
        public static final int stop=0x7f04000f;
        public static final int update=0x7f040010;
        public static final int win=0x7f040011;
    }
    public static final class string {
        public static final int app_name=0x7f050001;
        public static final int billing_not_supported_message=0x7f050003;
        public static final int billing_not_supported_title=0x7f050002;
        public static final int cannot_connect_message=0x7f050005;
        public static final int cannot_connect_title=0x7f050004;
        public static final int hello=0x7f050000;
        public static final int help_url=0x7f050006;
        public static final int learn_more=0x7f050007;
        public static final int ok=0x7f050008;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_admob_android_ads_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <tr><th>Attribute</th><th>Description</th></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_backgroundColor gts.empiredefense.full.en.all.google:backgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_isGoneWithoutAd gts.empiredefense.full.en.all.google:isGoneWithoutAd}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_keywords gts.empiredefense.full.en.all.google:keywords}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_refreshInterval gts.empiredefense.full.en.all.google:refreshInterval}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_testing gts.empiredefense.full.en.all.google:testing}</code></td><td></td></tr>
           <tr><td><code>{@link #com_admob_android_ads_AdView_textColor gts.empiredefense.full.en.all.google:textColor}</code></td><td></td></tr>
           </table>
           @see #com_admob_android_ads_AdView_backgroundColor
           @see #com_admob_android_ads_AdView_isGoneWithoutAd
           @see #com_admob_android_ads_AdView_keywords
           @see #com_admob_android_ads_AdView_refreshInterval
           @see #com_admob_android_ads_AdView_testing
           @see #com_admob_android_ads_AdView_textColor
         */
        public static final int[] com_admob_android_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link gts.empiredefense.full.en.all.google.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
          <p>This is a private symbol.
          @attr name gts.empiredefense.full.en.all.google:backgroundColor
        */
        public static final int com_admob_android_ads_AdView_backgroundColor = 1;
        /**
          <p>This symbol is the offset where the {@link gts.empiredefense.full.en.all.google.R.attr#isGoneWithoutAd}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This is a private symbol.
          @attr name gts.empiredefense.full.en.all.google:isGoneWithoutAd
        */
        public static final int com_admob_android_ads_AdView_isGoneWithoutAd = 5;
        /**
          <p>This symbol is the offset where the {@link gts.empiredefense.full.en.all.google.R.attr#keywords}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a string value, such as "<code>This is a string</code>".
          <p>This is a private symbol.
          @attr name gts.empiredefense.full.en.all.google:keywords
        */
        public static final int com_admob_android_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link gts.empiredefense.full.en.all.google.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be an integer value, such as "<code>100</code>".
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
May be one of the following constant values.</p>
<table>
<colgroup align="left" />
<colgroup align="left" />
<colgroup align="left" />
<tr><th>Constant</th><th>Value</th><th>Description</th></tr>
<tr><td><code>never</code></td><td>0</td><td></td></tr>
<tr><td><code>default</code></td><td>60</td><td></td></tr>
<tr><td><code>30_seconds</code></td><td>30</td><td></td></tr>
<tr><td><code>60_seconds</code></td><td>60</td><td></td></tr>
<tr><td><code>90_seconds</code></td><td>90</td><td></td></tr>
</table>
<p>
This symbol is the offset where the {@link gts.empiredefense.full.en.all.google.R.attr#refreshInterval}
attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.
          <p>This is a private symbol.
          @attr name gts.empiredefense.full.en.all.google:refreshInterval
        */
        public static final int com_admob_android_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link gts.empiredefense.full.en.all.google.R.attr#testing}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".
          <p>This may also be a reference to a resource (in the form
"<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or
theme attribute (in the form
"<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>")
containing a value of this type.
          <p>This is a private symbol.
          @attr name gts.empiredefense.full.en.all.google:testing
        */
        public static final int com_admob_android_ads_AdView_testing = 0;
        /**
          <p>This symbol is the offset where the {@link gts.empiredefense.full.en.all.google.R.attr#textColor}
          attribute's value can be found in the {@link #com_admob_android_ads_AdView} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
          "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
          "<code>#<i>aarrggbb</i></code>".
          <p>This is a private symbol.
          @attr name gts.empiredefense.full.en.all.google:textColor
        */
        public static final int com_admob_android_ads_AdView_textColor = 2;
    };
}
