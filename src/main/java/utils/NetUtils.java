/*
 * Singleton with network helpers. It checks for an active connected network, and turns an object
 * or map into a URL query string through fastjson. It also returns the first non-loopback IPv4
 * address found on the device's interfaces.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;

/**
 * 网络工具: 网络状态, 请求参数拼接, 本机IP
 */
public class NetUtils {

    private static NetUtils instance;

    public static synchronized NetUtils getInstance() {
        if (instance == null) {
            instance = new NetUtils();
        }
        return instance;
    }

    public boolean isNetWorkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service or no active network both yield false.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public String getGetRequestParamsByJson(Object bean) {
        return getGetRequestParamsByJson(bean, true);
    }

    /**
     * 把对象或Map的非空字段拼接成 k=v&k=v (值经过UTF-8编码)
     *
     * @param withQuestionMark 是否以?开头
     */
    public String getGetRequestParamsByJson(Object bean, boolean withQuestionMark) {
        StringBuilder params = new StringBuilder();
        // The bean must convert to a JSON object; a list or plain value fails this cast.
        JSONObject json = bean == null ? new JSONObject() : (JSONObject) JSON.toJSON(bean);
        for (Map.Entry<String, Object> entry : json.entrySet()) {
            // Null fields are skipped, so they never appear as empty parameters.
            if (entry.getValue() == null) {
                continue;
            }
            // Only values are URL-encoded, keys are not; for example, a name of a b becomes
            // name=a+b.
            params.append(params.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(encode(String.valueOf(entry.getValue())));
        }
        // An empty or null bean gives just a question mark when withQuestionMark is true,
        // otherwise an empty string.
        return withQuestionMark ? "?" + params : params.toString();
    }

    private String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires UTF-8 support, so this branch should not run.
            return value;
        }
    }

    public String getLocalIpAddress(Context context) {
        try {
            // Returns the first match in interface enumeration order; returns an empty string when
            // none is found or on a socket error.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
