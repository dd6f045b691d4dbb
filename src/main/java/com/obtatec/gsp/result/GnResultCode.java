/*
 * Keeps one static table from integer result codes to Chinese descriptions and stamps a code and
 * its description onto GnBaseAd result objects. Each public constant registers itself while the
 * class initialises: its code and text pass through addResultcodeAndDescMap, which stores the pair
 * and returns the code for the constant to hold. The addResult overloads copy a code and its
 * looked-up text onto an object. One overload can append a reason and another also reports an
 * exception, while getResult offers the same lookup on its own.
 */
package com.obtatec.gsp.result;

import android.content.Context;

import com.obtatec.gsp.data.GnBaseAd;
import com.obtatec.gsp.util.GnCommonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * <pre>
 * 错误码和错误描述的定义区</p>
 * 
 * 增加一个错误码必须添加描述，且错误码和错误描述相互对应</p>
 * 
 * 右边增加自己的错误码<<<- 增加这个符号，用户搜索添加的错误码</p>
 * 1.错误码尽量不要重复,以免发生错误
 */
public abstract class GnResultCode {

    /** 定义错误码以及错误码的基数 */
    public static final int BASENUMBER = 0;

    /** 定义请求错误码前缀 */
    public static final String ERRORCODE = "请求错误码 :";

    /** 定义错误描述前缀 */
    public static final String ERRORDESC = "错误描述 :";

    /** 定义错误码和错误码描述映射关系 */
    private static Map<Integer, String> RESULTCODEANDDESCMAP = new HashMap<Integer, String>();

    /** 定义通用的成功标识,请不要随意修改 */
    public static final int COM_PLATFORM_SUCCESS = addResultcodeAndDescMap(
            BASENUMBER + 0, "成功");// ->>>

    /** 定义未知错误的编号以及错误描述 */
    public static final int UNKNOWN_ERROR = addResultcodeAndDescMap(BASENUMBER
            - 1, "未知错误");// ->>>

    /** 定义网络异常的编号以及错误描述 */
    public static final int NETWORK_FAILED = addResultcodeAndDescMap(
            BASENUMBER - 2, "网络异常");// ->>>

    /** 定义用户执行了取消操作的编号以及错误描述 */
    public static final int CANCEL = addResultcodeAndDescMap(BASENUMBER - 3,
            "用户执行了取消操作");// ->>>
    
    /** 定义检测到网络未连接的编号以及错误描述 */
    public static final int NOT_CONNECTION = addResultcodeAndDescMap(BASENUMBER - 4,
            "检测到网络未连接");// ->>>
    
    /** 定义获取本地保存地址失败的编号以及错误描述 */
    public static final int SAVE_FILE_FAILED = addResultcodeAndDescMap(BASENUMBER - 5,
            "获取本地保存地址失败");// ->>>
    
    /** 定义检测到本地环境有新的组件，需要升级或者安装的编号以及错误描述 */
    public static final int NEED_TO_INSTALL = addResultcodeAndDescMap(BASENUMBER - 6,
            "检测到本地环境有组件需要安装或者升级");// ->>>
    
    /** 定义组件下载失败的编号以及错误描述 */
    public static final int DOWNLOAD_APP_FAILED = addResultcodeAndDescMap(BASENUMBER - 7,
            "下载失败:");// ->>>

	/** 定义服务器端指定返回的101 参数格式错误 */
	public static final int SERVER_RESULT_CODE_1 = addResultcodeAndDescMap(
			BASENUMBER + 101, "参数格式错误");// ->>>

    /**
     * 定义新的错误码和错误码码对应的描述，请保证所有的错误码都不能重复,</p>
     * 
     * 以免发生问题,把错误码和错误码描述放入Map集合中</p>
     * 
     * <b>请确保错误码和错误码描述一一对应，修改错误码务必修改对应的错误描述，否则请勿修改以免出错</b>
     */
    private static int addResultcodeAndDescMap(int resultcode, String resultDesc) {
        // Put replaces any earlier text for the same code, so a repeated code silently keeps only
        // the description registered last. This runs during static initialisation, so the map
        // field must stay declared above every constant that calls this method. If it were placed
        // below them, the map would still be null here and class loading would fail.
        RESULTCODEANDDESCMAP.put(resultcode, resultDesc);
        return resultcode;
    }

    /**
     * 功能说明 :给GnBaseAd对象设置错误码以及错误码对应的错误描述</p>
     * 
     * @param obj
     * @param resultcode
     */
    public static void addResult(GnBaseAd obj, int resultcode) {
        obj.resultCode = resultcode;
        // A code that was never registered leaves resultDesc null; the registered codes are 0, -1
        // to -7 and 101.
        obj.resultDesc = RESULTCODEANDDESCMAP.get(resultcode);
    }

    /**
     * 功能说明 :给GnBaseAd对象设置错误码以及错误码对应的错误描述，</p>
     * 如果errorDescadd不为空，在错误描述后面拼上失败的原因</p>
     * 
     * @param obj
     * @param resultcode
     * @param errorDescadd
     *            在错误描述后面增加的描述
     */
    public static void addResult(GnBaseAd obj, int resultcode, String errorDescadd) {
        obj.resultCode = resultcode;
        if (GnCommonUtil.isNull(errorDescadd)) {
            obj.resultDesc = RESULTCODEANDDESCMAP.get(resultcode);
        } else {
            // Example: NETWORK_FAILED (-2) with reason "timeout" gives "网络异常，失败的原因是：timeout".
            obj.resultDesc = RESULTCODEANDDESCMAP.get(resultcode) + "，失败的原因是：" + errorDescadd;
        }
    }

    /**
     * 功能说明 :给GnBaseAd对象设置错误码以及错误码对应的错误描述，</p>
     * 打印异常，非IOException的异常会上传</p>
     * 
     * @param context
     * @param obj
     * @param resultcode
     * @param e
     *            异常
     */
    public static void addResult(Context context, GnBaseAd obj, int resultcode, Exception e) {
        obj.resultCode = resultcode;
        if (!GnCommonUtil.isNull(e)) {
        }
        GnCommonUtil.printStackTrace(e);
        if (!GnCommonUtil.isNull(e)) {
            // The description is the plain table entry whether or not an exception is given; the
            // exception text is not added to it.
            obj.resultDesc = RESULTCODEANDDESCMAP.get(resultcode);
        } else {
            obj.resultDesc = RESULTCODEANDDESCMAP.get(resultcode);
        }
        // 上传发生异常的误码以及描述
        if (!(e instanceof IOException)) {
            // instanceof is false for null, so a null exception reaches sendErrorInfo too; only
            // IOException and its subclasses are not sent.
            GnCommonUtil.sendErrorInfo(context, e, "");
        }
    }
    /**
     * 
     * 功能说明 :根据错误码获取错误描述</p>
     *
     * @param resultCode
     * @return
     */
    public static String getResult(int resultCode) {
        return RESULTCODEANDDESCMAP.get(resultCode);
    }
    
}
