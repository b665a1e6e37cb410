/*
 * Holds static billing settings: carrier on/off switches, a clamped lookup from a numeric id into
 * a table of channel codes, and a set of store channel name strings, of which the qq one is what
 * getChannelStr hands back.
 */
package org.cocos2dx.sms;

public class SmsAbout {
	//是否打开移动LT移动
	public static final boolean isOpenYD = true;
	public static final boolean isOpenLT = true;
	public static final boolean isOpenDX = true;

	//当面网络计费
	public static final boolean isDanWang = false;
	static String[] AIYOUXI = new String[]{
		"5016287",
		"000000",
		"158817",
		"158818",
		"158819",
		"158820",
		"158821",
		"158822",
	};
	/**
	 * Turns id into the zero-based index id minus one and clamps it into 0..7, so any int reads a
	 * valid YOUKU slot; for example id 3 gives index 2 and "5012123", while id 0 or id 20 give the
	 * first or last entry.
	 */
	public static String getChannelID(int id){
		int index = id - 1;
		if(index<0){
			index = 0;
		}else if(index>7){
			index = 7;
		}
		String returnStr = YOUKU[index];
		System.out.println("returnStr ===== " + returnStr);
		return returnStr;
	}
	
	/**
	 * Eight entries, so index 7 is the highest valid slot and matches the upper clamp in
	 * getChannelID.
	 */
	static String[] YOUKU = new String[]{
		"5012122",
		"0000000",
		"5012123",
		"5012124",
		"5012125",
		"5012126",
		"5012127",
		"5012128",
	};
    /**
     * Returns whatever channel_qq holds at call time, so reassigning that public field changes the
     * result.
     */
    public static String getChannelStr(){
		String returnStr = channel_qq;
		System.out.println("returnStr ===== " + returnStr);		
		return returnStr;
    }
	public static String channel_youku = "youku";
	public static String channel_aiqiyi = "aiqiyi"; 
	public static String channel_bubugao = "vivo";
	public static String channel_oppo = "oppo";
	public static String channel_360 = "i360";
	public static String channel_wandoujia = "wandoujia";
	public static String channel_jinliGame = "jinligame";
	public static String channel_youyoucun = "uucun";
	public static String channel_sougou = "sogou";
	public static String channel_meizu = "meizu";
	public static String channel_uc = "uc";
	public static String channel_lenovoShop = "lenovomarket";
	public static String channel_lenovoGame = "lenovogame";
	public static String channel_4399 = "i4399";
	public static String channel_jinliAR = "jinliaoruan";
	public static String channel_yingyonghui = "yingyonghui";
	public static String channel_7k7k = "7k7k";
	public static String channel_kupaiYL = "kupai";
	public static String channel_ppZhushou = "ppzhushou";
	public static String channel_pptv = "pptv";
	public static String channel_qq = "qq";
	public static String channel_qqGame = "qqgame";
	public static String channel_qqMarket = "qqmarket";
	public static String channel_qqNeibu = "qqneibu";
}
