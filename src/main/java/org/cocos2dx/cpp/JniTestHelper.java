/*
 * Connects native game code to Android payment SDKs and to system actions. Native code calls the
 * static jni* entry points. Each one stores its argument in a static field and posts a message
 * code to myHandler, whose handleMessage then runs the matching action on the handler's thread.
 * For purchases, interSms maps a game index to billing values for each carrier path, and
 * checkSms_SIM picks one of three SDKs by SmsInfo.simType. Every SDK callback ends in smsSuccess
 * or smsFail, which queue the result back to native code on the GL thread. The activation-code
 * dialog fetches a crystal count over HTTP and passes it to setJiHuoMa.
 */
package org.cocos2dx.cpp;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.EditText;
import android.widget.Toast;

import cn.cmgame.billing.api.GameInterface;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.unicom.dcLoader.Utils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.sms.SmsInfo;
import org.cocos2dx.sms.UnipayPayCallback;

/**
 * Every member is static, so the state shared between the native entry points, the handler and the
 * SDK callbacks lives in class fields.
 */
public class JniTestHelper {

	/**
	 * Message codes for myHandler. Each jni* method posts one of them and handleMessage dispatches
	 * on it, so a new action needs a new code, a method that posts it and a case.
	 */
	public static final int MessageSend = 1;
	public static final int MessageUpdata = 2;
	public static final int MessageCall = 3;
	public static final int MessageMore = 4;
	public static final int MessageExit = 5;
	public static final int MessageJiHuo = 6;
	
	/**
	 * This is the last index passed to jniSendSms. The result runnables read it when they run and
	 * do not capture it earlier, so the reported index is whatever the field holds at that moment.
	 */
	public static int smsIndex = 0;
	/**
	 * Carries the URL from jniUpdataGame to updataGame, because the posted Message holds only the
	 * code.
	 */
	public static String stringURl;

	/**
	 * Purchase indices sent by native code. Several indices share one billing point and differ
	 * only in where the game offered the purchase.
	 */
	public static final int smsIndex_shop_200Ges_shop = 1;
	public static final int smsIndex_shop_200Ges_pause = 2;
	public static final int smsIndex_shop_200Ges_exit = 3;
	public static final int smsIndex_shop_200Ges_stagePre = 4;
	public static final int smsIndex_shop_200Ges_loginFirst = 5;
	
	public static final int smsIndex_shop_600Ges = 6;
	public static final int smsIndex_shop_1200Ges = 7;
	public static final int smsIndex_shop_1800Ges = 8;
	
	public static final int smsIndex_foreverAim = 9;
	public static final int smsIndex_openAllStage_choiceStage = 10;
	public static final int smsIndex_openAllStage_gameFail = 11;
	public static final int smsIndex_energyFive = 12;
	public static final int smsIndex_energyTen_gameStartScene = 13;
	public static final int smsIndex_energyTen_gameFailScene = 14;
	public static final int smsIndex_energyTen_choiceStage = 15;
	
	//第二套
	public static final int smsIndex_allPropAdd5_choiceStage_youhui = 16;
	public static final int smsIndex_allPropAdd5_gameFail_tip5 = 17;
	public static final int smsIndex_allPropAdd5_gameStartScene_equipAll = 18;
	public static final int smsIndex_allPropAdd5_gameStartScene_equipMiaozhun = 19;
	public static final int smsIndex_allPropAdd5_gameStartScene_equipAdd5paopao = 20;
	public static final int smsIndex_allPropAdd5_gameStartScene_equipZhuizi = 21;
	public static final int smsIndex_allPropAdd5_gameStartScene_equipMobang = 22;
	public static final int smsIndex_allPropAdd5_gameStartScene_equipCaihong = 23;
	public static final int smsIndex_allPropAdd5_gameStartScene_equipYinbaoqi = 24;
	public static final int smsIndex_allPropAdd5_gameStartScene_equipHuoyan = 25;
	public static final int smsIndex_allPropAdd5_gameScene_Miaozhun = 26;
	public static final int smsIndex_allPropAdd5_gameScene_chuizi = 27;
	public static final int smsIndex_allPropAdd5_gameScene_mobang = 28;
	public static final int smsIndex_allPropAdd5_gameScene_caihong = 29;
	public static final int smsIndex_allPropAdd5_gameScene_yinbao = 30;
	public static final int smsIndex_allPropAdd5_gameScene_huoyan = 31;
	public static final int smsIndex_allPropAdd5_gameScene_add5paopao = 32;
	public static final int smsIndex_allPropAdd5_caidanScene_1bei = 33;
	public static final int smsIndex_allPropAdd5_caidanScene_5bei = 34;
	public static final int smsIndex_allPropAdd5_choujiangScene = 35;
	public static final int smsIndex_allPropAdd5_gamePause = 36;
	public static final int smsIndex_allPropAdd5_gameExit = 37;
	public static final int smsIndex_allPropAdd5_libaoTuisong = 38;
	public static final int smsIndex_allPropAdd5_loginFirst = 39;
	public static final int smsIndex_allPropAdd5_gameNotice = 40;
	public static final int smsIndex_allPropAdd5_gameFail = 41;
	public static final int smsIndex_allPropAdd5_duihuan = 42;
	
	// 第三套
	public static final int smsIndex_shuijingLibao = 43;
	public static final int smsIndex_fuhuo_2yuan = 44;
	
	/**
	 * This Handler is created without a Looper argument, so it binds to the looper of the thread
	 * that first initializes this class. All dialog, intent and SDK calls below run there. Codes
	 * with no case are ignored.
	 */
	private static Handler myHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch(msg.what)
			{
				case MessageSend:
					interSms(smsIndex);
					break;
					
				case MessageUpdata:
					updataGame(stringURl);
					break;
					
				case MessageCall:
					callPhone();
					break;
					
				case MessageMore:
					moreGame();
					break;
					
				case MessageExit:
					exitGame();
					break;
					
				case MessageJiHuo:
					inputText();
					break;
			}
		}
	};

	/**
	 * Implemented in native code. It receives the crystal count from connectJHM, which is 0 when
	 * the code was rejected or the request failed.
	 */
	public static native void setJiHuoMa(int iJiHuoMa);
	
	public static native void setChannel(String sChannel);
	public static native void setGameID(String sGameId);
	public static native void setGameVerson(String sGameVerson);
	public static native void setSimType(String sSimType);
	public static native void setIMEI(String sIMEI);
	public static native void setPackageName(String sPackageName);
	public static native void setPhoneType(String sPhoneType);
	public static native void setSendSms(String sSendSms);
	public static native void setShowUI(String sShowUI);
	public static native void setGameMusic(String sGameMusic);
	/**
	 * setSmsSuccess and setSmsFail report a purchase outcome for the given index. They are called
	 * only from runnables queued on the GL thread.
	 */
	public static native void setSmsSuccess(int index);
	public static native void setSmsFail(int index);
	
	public static boolean isNetwork = false;		// 是否连网
	/**
	 * Refreshes isNetwork, which interSms reads to choose between two billing points. If this is
	 * never called, isNetwork stays false and the offline point is used.
	 */
	public static int jniCheckIsNetwork(){
		int ret = checkNetwork(AppActivity.instance);
		if(ret == 1){
			isNetwork = true;
		}else{
			isNetwork = false;
		}
		System.out.println("jniCheckIsNetwork isNetwork = "+isNetwork);
		return ret;
	}
	
	/**
	 * Returns 1 as soon as any network reports CONNECTED, otherwise 0. A null ConnectivityManager
	 * also gives 0.
	 */
	public static int checkNetwork(Context context) {   
		int flag = 0;   
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);    
		if (connectivityManager != null) {        
			NetworkInfo[] info = connectivityManager.getAllNetworkInfo();        
			for (int i = 0; i < info.length; i++) {                
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {                    
					flag = 1;                    
					break;                
				}            
			}        
		}    
		return flag;
	}
	
	
	
	/**
	 * Always returns 0. The purchase runs later on the handler thread, and its outcome reaches
	 * native code only through setSmsSuccess or setSmsFail.
	 */
	public static int jniSendSms(int ind){
		System.out.println("jniSendSms("+ind+");");
		smsIndex = ind;
		Message msg = Message.obtain();
		msg.what = MessageSend;
		myHandler.sendMessage(msg);
		return 0;
	}
	
	public static String propMiaoSuDX;		//道具描述
	public static String propBieMingDX;	//道具别名
	
	/**
	 * interSms fills these billing values and passes them on. JD values serve the GameInterface
	 * path, LT the Utils path, and DX the EgamePay path.
	 */
	public static boolean isRepeatJD;
	public static String billingIndexJD;
	public static String numberLT;

	
	/**
	 * Sets the billing values for all three paths at once, then routes them. An index with no case
	 * leaves the fields unchanged from the previous call.
	 */
	public static void interSms(int sms)
	{
		switch(sms)
		{
		case smsIndex_shop_200Ges_shop:			//商城进入计费
		case smsIndex_shop_200Ges_pause:			//暂停
		case smsIndex_shop_200Ges_exit:			//退出游戏
		case smsIndex_shop_200Ges_stagePre:			//关卡前
		case smsIndex_shop_200Ges_loginFirst:			//首次登录
			isRepeatJD = true;
			billingIndexJD = "001";
			numberLT = "001";
			propBieMingDX = "TOOL1";
			propMiaoSuDX = "1元买200水晶";
			 break;
			
		case smsIndex_shop_600Ges:
			isRepeatJD = true;
			billingIndexJD = "002";
			numberLT = "002";
			propBieMingDX = "TOOL2";
			propMiaoSuDX = "买600水晶送300";
			break;
			
		case smsIndex_shop_1200Ges:
			isRepeatJD = true;
			billingIndexJD = "003";
			numberLT = "003";
			propBieMingDX = "TOOL3";
			propMiaoSuDX = "买1200水晶送800";
			break;
			
		case smsIndex_shop_1800Ges:
			isRepeatJD = true;
			billingIndexJD = "004";
			numberLT = "004";
			propBieMingDX = "TOOL4";
			propMiaoSuDX = "买1800水晶送1800";
			break;
			
		case smsIndex_foreverAim:			//永久瞄准
			isRepeatJD = true;
			billingIndexJD = "005";
			numberLT = "005";
			propBieMingDX = "TOOL5";
			propMiaoSuDX = "瞄准永久有效";
			break;
			
		case smsIndex_openAllStage_choiceStage:		//选关界面
		case smsIndex_openAllStage_gameFail:		//失败关卡
			isRepeatJD = true;
			billingIndexJD = "006";
			numberLT = "006";
			propBieMingDX = "TOOL6";
			propMiaoSuDX = "解锁全部关卡";
			break;
			
		case smsIndex_energyFive:		//体力5
			isRepeatJD = true;
			billingIndexJD = "007";
			propBieMingDX = "TOOL0";
			propMiaoSuDX = "无";
			break;
		
		case smsIndex_energyTen_gameStartScene:
		case smsIndex_energyTen_gameFailScene:
		case smsIndex_energyTen_choiceStage:
			isRepeatJD = true;
			// Example: if jniCheckIsNetwork last returned 1, isNetwork is true and billing point
			// "009" is used; otherwise "008" is used. The LT and DX values do not depend on the
			// network.
			if(isNetwork){
				billingIndexJD = "009";
			}else{
				billingIndexJD = "008";
			}
			numberLT = "007";
			propBieMingDX = "TOOL7";
			propMiaoSuDX = "体力大礼包";
			break;
			
		// Twenty-seven indices from different places in the game all buy the same bundle. Only the
		// index reported back through setSmsSuccess or setSmsFail tells them apart.
		case smsIndex_allPropAdd5_choiceStage_youhui:
		case smsIndex_allPropAdd5_gameFail_tip5:
		case smsIndex_allPropAdd5_gameStartScene_equipAll:
		case smsIndex_allPropAdd5_gameStartScene_equipMiaozhun:
		case smsIndex_allPropAdd5_gameStartScene_equipAdd5paopao:
		case smsIndex_allPropAdd5_gameStartScene_equipZhuizi:
		case smsIndex_allPropAdd5_gameStartScene_equipMobang:
		case smsIndex_allPropAdd5_gameStartScene_equipCaihong:
		case smsIndex_allPropAdd5_gameStartScene_equipYinbaoqi:
		case smsIndex_allPropAdd5_gameStartScene_equipHuoyan:
		case smsIndex_allPropAdd5_gameScene_Miaozhun:
		case smsIndex_allPropAdd5_gameScene_chuizi:
		case smsIndex_allPropAdd5_gameScene_mobang:
		case smsIndex_allPropAdd5_gameScene_caihong:
		case smsIndex_allPropAdd5_gameScene_yinbao:
		case smsIndex_allPropAdd5_gameScene_huoyan:
		case smsIndex_allPropAdd5_gameScene_add5paopao:
		case smsIndex_allPropAdd5_caidanScene_1bei:
		case smsIndex_allPropAdd5_caidanScene_5bei:
		case smsIndex_allPropAdd5_choujiangScene:
		case smsIndex_allPropAdd5_gamePause:
		case smsIndex_allPropAdd5_gameExit:
		case smsIndex_allPropAdd5_libaoTuisong:
		case smsIndex_allPropAdd5_loginFirst:
		case smsIndex_allPropAdd5_gameNotice:
		case smsIndex_allPropAdd5_gameFail:
		case smsIndex_allPropAdd5_duihuan:
			isRepeatJD = true;
			if(isNetwork){
				billingIndexJD = "011";
			}else{
				billingIndexJD = "010";
			}
			numberLT = "010";
			propBieMingDX = "TOOL10";
			propMiaoSuDX = "全道具各5及1千水晶";
			break;
		
		case smsIndex_shuijingLibao:
			isRepeatJD = true;
			billingIndexJD = "012";
			numberLT = "011";
			propBieMingDX = "TOOL11";
			propMiaoSuDX = "买1500送600恢复体力";
			break;
			
		case smsIndex_fuhuo_2yuan:
			isRepeatJD = true;
			billingIndexJD = "013";
			numberLT = "012";
			propBieMingDX = "TOOL12";
			propMiaoSuDX = "复活大礼包";
			break;
			
		}
		
		// Reached for every index, whether or not a case matched.
		checkSms_SIM(isRepeatJD,billingIndexJD,numberLT, propBieMingDX, propMiaoSuDX);
	}
	
	/**
	 * When AppActivity reports that sending is off, no SDK is called and the purchase is reported
	 * as successful at once. A simType that matches none of the three cases calls nothing, so no
	 * result is reported for that purchase.
	 */
	public static void checkSms_SIM(boolean isRepeat , String billingIndex ,String numberLT, String propBieMingDX, String propMiaoSuDX){
		if(AppActivity.instance.getIsSend()){
			switch(SmsInfo.simType){
				case SmsInfo.simType_ydjd:		//移动
					sendSmsJD(isRepeat , billingIndex , null);
					break;
					
				case SmsInfo.simType_lt:		//联通
					sendSmsLT(numberLT);
					break;
					
				case SmsInfo.simType_dx:		//电信
					sendSmsDX(propBieMingDX , propMiaoSuDX);
					break;
			}
		}else{
			smsSuccess();
		}
	}
	
	//移动
	public static void sendSmsJD(boolean repeat , String billingindex , String cpparam)
	{		
		// GameInterface result code 1 counts as success and 2 as failure; any other code is
		// treated as a cancel. Failure and cancel both report smsFail.
		GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback(){
	    	String result = "";
			public void onResult(int resultCode, String billingIndex, Object obj) {
				switch (resultCode) {
				case 1:		//成功
					result = "购买道具：[" + billingIndex + "] 成功！";
					smsSuccess();
					break;
				case 2:		//失败
					result = "购买道具：[" + billingIndex + "] 失败！";
					smsFail();
					break;
				default:
					result = "购买道具：[" + billingIndex + "] 取消！";
					smsFail();
					break;
				}
				System.out.println(result);
			}
	    };
	    //计费点，是否重复付费
		GameInterface.doBilling(AppActivity.instance, true, repeat, billingindex,
			cpparam,payCallback );
	}
	
	public static void sendSmsLT(String number){
		
		// On the Utils pay path, UnipayPayCallback receives the result; this method does not call
		// smsSuccess or smsFail itself.
		UnipayPayCallback payCallback = new UnipayPayCallback();
		Utils.getInstances().pay(AppActivity.instance,number, payCallback); //联通支付接口
	}
	
	/**
	 * Only the alias goes into payParams; propDes is only printed.
	 */
	public static void sendSmsDX(String propBName,String propDes){
		
		System.out.println("sendSmsDX("+propBName+", "+propDes+")");
		
		//电信
		HashMap<String, String> payParams = new HashMap<String, String>();
		// 道具别名
		payParams.put("toolsAlias", propBName);

		// 开始支付
		EgamePay.pay(AppActivity.instance, payParams,
				new EgamePayListener() {
					@Override
					public void paySuccess(Map<String, String> params) {
						System.out.println("paySuccess");
						// 支付成功
						smsSuccess();
					}

					@Override
					public void payFailed(Map<String, String> params,
										  int errorInt) {
						System.out.println("payFailed errorInt="+errorInt);
						// 支付失败
						smsFail();
					}

					@Override
					public void payCancel(Map<String, String> params) {
						System.out.println("payCancel");
						// 支付取消
						smsFail();
					}
				});
	}
	
	public static void smsSuccess()
	{
		// queueEvent runs the runnable on the GL rendering thread, so the native result call
		// happens on the thread where the game's native code runs, whichever thread the SDK
		// callback used.
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			
			@Override
			public void run() {
				// smsIndex is read when this runnable runs, not when smsSuccess was called.
				setSmsSuccess(smsIndex);
			}
		});
	}
	public static void smsFail()
	{
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
			
			@Override
			public void run() {
				setSmsFail(smsIndex);
			}
		});
	}
	
	/**
	 * Stores the URL in stringURl before posting, because the handler reads it from there.
	 */
	public static void jniUpdataGame(String strURL){
		System.out.println("updataGame-URL  =  "+strURL);
		stringURl=strURL;
		Message msg = Message.obtain();
		msg.what = MessageUpdata;
		myHandler.sendMessage(msg);
	}
	/**
	 * ACTION_VIEW on the parsed URL lets the system pick an app to open it.
	 */
	public static void updataGame(String strURL){
		Intent intent = new Intent(Intent.ACTION_VIEW);  
        intent.setData(Uri.parse(strURL));  
        AppActivity.instance.startActivity(intent); 
	}
	
	
	/**
	 * Like the other jni* entry points, this only posts a message; the dialer opens later on the
	 * handler thread.
	 */
	public static void jniCallPhone(){
		System.out.println("jniCallPhone");
		Message msg = Message.obtain();
		msg.what = MessageCall;
		myHandler.sendMessage(msg);
	}
	/**
	 * ACTION_DIAL only opens the dialer with the number filled in. The user still has to place the
	 * call.
	 */
	public static void callPhone(){
		System.out.println("拨打电话");
		Intent intent = 
				new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+"01000000000"));
                 
		 AppActivity.instance.startActivity(intent);
	}
	
	public static void jniGameMore(){
		Message msg = Message.obtain();
		msg.what = MessageMore;
		myHandler.sendMessage(msg);
	}
	/**
	 * Only two of the three SIM types have a more-games page. For simType_dx or any other value
	 * this does nothing.
	 */
	public static void moreGame(){
		switch(SmsInfo.simType){
			case SmsInfo.simType_ydjd:		//移动
				GameInterface.viewMoreGames(AppActivity.instance);
				break;
				
			case SmsInfo.simType_lt:		//联通
				Utils.getInstances().MoreGame(AppActivity.instance);
				break;
		}
	}
	
	
	public static void jniGameExit(){
		Message msg = Message.obtain();
		msg.what = MessageExit;
		myHandler.sendMessage(msg);
	}
	/**
	 * Finishing the activity closes the game screen; nothing here kills the process.
	 */
	public static void exitGame(){
		AppActivity.instance.finish();
	}
	
	
	
	public static void jniMMJiHuoMa(){
		Message msg = Message.obtain();
		msg.what = MessageJiHuo;
		myHandler.sendMessage(msg);
	}
	
	/**
	 * Shows a dialog with a text field. Cancel only dismisses it, and Confirm sends the typed code
	 * to connectJHM.
	 */
	public static void inputText(){

		final EditText codeInput = new EditText( AppActivity.instance); 

		AlertDialog.Builder builder =
				new AlertDialog.Builder(AppActivity.instance);

		builder.setTitle("请输入激活码").setIcon(
				android.R.drawable.ic_dialog_info).setView(codeInput)
				.setNegativeButton("取消", null);

		builder.setPositiveButton("确认",
				new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog,int which) {

					String code = codeInput.getText().toString();

					System.out.println("激活码 ： "+code);
					
					// The query carries the typed code, AppActivity's channelID and its gameID.
					// The single reply line decides how many crystals are granted.
					connectJHM("http://opcode.example:8090/opcode/Paopao?opcode="+code+
							"&channel="+AppActivity.instance.channelID+
							"&app="+AppActivity.instance.gameID);
				}
		});
		builder.show();
	
	}
	
	
	/**
	 * Reads one line of the reply as the crystal count. Any exception is printed and leaves result
	 * empty, and an empty or missing line becomes "0", so a failed request looks the same to the
	 * player as a rejected code.
	 */
	public static void connectJHM(String url) {
			String result="";  
	        try  
	        {  
	            URL requestUrl = new URL(url);  
	            InputStreamReader in = new InputStreamReader(requestUrl.openConnection().getInputStream());  
	  
	            // 服务器只返回一行：获得的水晶数
	            BufferedReader bufReader = new BufferedReader(in);  
	  
	           // readLine returns null when the body is empty; the finally block turns that into
	           // "0".
	           result = bufReader.readLine();
	  
	        }  
	        catch (Exception e)  
	        {  
	            e.printStackTrace();  
	        }finally{
	        	 if(result == null || result.length() == 0){
	        		 result = "0";
	        	 }
	        	 
	        	 System.out.println("result ===== "+result);
	        	 // Example: a reply line of "200" parses to 200, shows the toast for 200 crystals
	        	 // and passes 200 to setJiHuoMa. A reply of "0" shows the rejected-code toast and
	        	 // passes 0.
	        	 int JiHuoMaJiFen = Integer.parseInt(result);
	        		
	        	 	if(JiHuoMaJiFen>0){
	        		 Toast.makeText(AppActivity.instance, "获得"+JiHuoMaJiFen+"水晶！", Toast.LENGTH_LONG).show();
	        	 	}else{
	        		 Toast.makeText(AppActivity.instance, "激活码错误或已使用！", Toast.LENGTH_LONG).show();
	        	 	}
	        	 
	        	// Called for both outcomes, so native code gets the result whether it is positive
	        	// or zero.
	        	setJiHuoMa(JiHuoMaJiFen);
	        }
	        
	}
}
