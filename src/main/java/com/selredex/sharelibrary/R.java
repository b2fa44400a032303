package com.selredex.sharelibrary;

public final class R {
    public static final class string {
		public static final int ssdk_alipay = 0x7f060014;
		public static final int ssdk_alipay_client_inavailable = 0x7f060015;
		public static final int ssdk_bluetooth = 0x7f060016;
		public static final int ssdk_douban = 0x7f060017;
		public static final int ssdk_dropbox = 0x7f060018;
		public static final int ssdk_email = 0x7f060019;
		public static final int ssdk_evernote = 0x7f06001a;
		public static final int ssdk_facebook = 0x7f06001b;
		public static final int ssdk_facebookmessenger = 0x7f06001c;
		public static final int ssdk_facebookmessenger_client_inavailable = 0x7f06001d;
		public static final int ssdk_flickr = 0x7f06001e;
		public static final int ssdk_foursquare = 0x7f06001f;
		public static final int ssdk_google_plus_client_inavailable = 0x7f060020;
		public static final int ssdk_googleplus = 0x7f060021;
		public static final int ssdk_instagram = 0x7f060022;
		public static final int ssdk_instagram_client_inavailable = 0x7f060023;
		public static final int ssdk_instapager_email_or_password_incorrect = 0x7f060024;
		public static final int ssdk_instapaper = 0x7f060025;
		public static final int ssdk_instapaper_email = 0x7f060026;
		public static final int ssdk_instapaper_login = 0x7f060027;
		public static final int ssdk_instapaper_logining = 0x7f060028;
		public static final int ssdk_instapaper_pwd = 0x7f060029;
		public static final int ssdk_kaixin = 0x7f06002a;
		public static final int ssdk_kakaostory = 0x7f06002b;
		public static final int ssdk_kakaostory_client_inavailable = 0x7f06002c;
		public static final int ssdk_kakaotalk = 0x7f06002d;
		public static final int ssdk_kakaotalk_client_inavailable = 0x7f06002e;
		public static final int ssdk_laiwang = 0x7f06002f;
		public static final int ssdk_laiwang_client_inavailable = 0x7f060030;
		public static final int ssdk_laiwangmoments = 0x7f060031;
		public static final int ssdk_line = 0x7f060032;
		public static final int ssdk_line_client_inavailable = 0x7f060033;
		public static final int ssdk_linkedin = 0x7f060034;
		public static final int ssdk_mingdao = 0x7f060035;
		public static final int ssdk_mingdao_share_content = 0x7f060036;
		public static final int ssdk_neteasemicroblog = 0x7f060037;
		public static final int ssdk_pinterest = 0x7f060038;
		public static final int ssdk_pinterest_client_inavailable = 0x7f060039;
		public static final int ssdk_plurk = 0x7f06003a;
		public static final int ssdk_pocket = 0x7f06003b;
		public static final int ssdk_qq = 0x7f06003c;
		public static final int ssdk_qq_client_inavailable = 0x7f06003d;
		public static final int ssdk_qzone = 0x7f06003e;
		public static final int ssdk_renren = 0x7f06003f;
		public static final int ssdk_share_to_facebook = 0x7f060040;
		public static final int ssdk_share_to_googleplus = 0x7f060041;
		public static final int ssdk_share_to_mingdao = 0x7f060042;
		public static final int ssdk_share_to_qq = 0x7f060043;
		public static final int ssdk_share_to_qzone = 0x7f060044;
		public static final int ssdk_share_to_qzone_default = 0x7f060045;
		public static final int ssdk_shortmessage = 0x7f060046;
		public static final int ssdk_sinaweibo = 0x7f060047;
		public static final int ssdk_sohumicroblog = 0x7f060048;
		public static final int ssdk_sohusuishenkan = 0x7f060049;
		public static final int ssdk_tencentweibo = 0x7f06004a;
		public static final int ssdk_tumblr = 0x7f06004b;
		public static final int ssdk_twitter = 0x7f06004c;
		public static final int ssdk_use_login_button = 0x7f06004d;
		public static final int ssdk_vkontakte = 0x7f06004e;
		public static final int ssdk_website = 0x7f06004f;
		public static final int ssdk_wechat = 0x7f060050;
		public static final int ssdk_wechat_client_inavailable = 0x7f060051;
		public static final int ssdk_wechatfavorite = 0x7f060052;
		public static final int ssdk_wechatmoments = 0x7f060053;
		public static final int ssdk_weibo_oauth_regiseter = 0x7f060054;
		public static final int ssdk_weibo_upload_content = 0x7f060055;
		public static final int ssdk_whatsapp = 0x7f060056;
		public static final int ssdk_whatsapp_client_inavailable = 0x7f060057;
		public static final int ssdk_yixin = 0x7f060058;
		public static final int ssdk_yixin_client_inavailable = 0x7f060059;
		public static final int ssdk_yixinmoments = 0x7f06005a;
		public static final int ssdk_youdao = 0x7f06005b;

        public static final int ssdk_instapager_login_html = 0x7f0600bd;
        public static final int app_name = 0x7f060066;
        public static final int ssdk_oks_cancel = 0x7f0600be;
        public static final int ssdk_oks_confirm = 0x7f0600bf;
        public static final int ssdk_oks_contacts = 0x7f0600c0;
        public static final int ssdk_oks_multi_share = 0x7f0600c1;
        public static final int ssdk_oks_pull_to_refresh = 0x7f0600c2;
        public static final int ssdk_oks_refreshing = 0x7f0600c3;
        public static final int ssdk_oks_release_to_refresh = 0x7f0600c4;
        public static final int ssdk_oks_share = 0x7f0600c5;
        public static final int ssdk_oks_share_canceled = 0x7f0600c6;
        public static final int ssdk_oks_share_completed = 0x7f0600c7;
        public static final int ssdk_oks_share_failed = 0x7f0600c8;
        public static final int ssdk_oks_sharing = 0x7f0600c9;
	}

	public static final class drawable {
		public static final int ic_launcher = 0x7f020074;
		public static final int ssdk_logo = 0x7f0200a8;
		public static final int ssdk_title_div = 0x7f0200ad;
		public static final int ssdk_auth_title_back = 0x7f0200a6;
		public static final int ssdk_back_arr = 0x7f0200a7;

        public static final int ssdk_oks_classic_qq = 0x7f0200a9;
        public static final int ssdk_oks_classic_qzone = 0x7f0200aa;
        public static final int ssdk_oks_classic_wechat = 0x7f0200ab;
        public static final int ssdk_oks_classic_wechatmoments = 0x7f0200ac;
	}
}
