/*
 * Static helpers for building query strings, building the string to sign from a parameter map,
 * hashing text with MD5, flattening JSON and making blocking HTTP calls. The methods share no
 * state, and each works only on its arguments. The HTTP helpers block the calling thread until the
 * response is read; Android throws NetworkOnMainThreadException on the main thread, which these
 * methods catch and turn into null.
 */
package com.obsalio.x3dgame.lvzhou;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtils {
    /**
     * Returns the start offset of the location-th match of the regex partten in messageKey,
     * counting from 1. For example, with pattern "/" and text "a/b/c", location 2 stops at the
     * second slash and returns 3.
     */
    public static int getIndex(String messageKey, int location, String partten) {
        Pattern pattern = Pattern.compile(partten);
        Matcher slashMatcher = pattern.matcher(messageKey);
        int mIdx = 0;
        while (slashMatcher.find()) {
            mIdx++;
            if (mIdx == location) {
                break;
            }
        }
        return slashMatcher.start();
    }

    /**
     * Appends each entry whose value is not null as &key=value, URL-encoding only the value as
     * UTF-8. It then drops the leading & and joins the rest directly onto url, so url must already
     * end with ? or &. For example, url "h?" and {q: "a b"} give "h?q=a+b". Entries appear in the
     * map's own iteration order.
     */
    public static String getUrl(String url, Map<String, String> params) {
        Set<Map.Entry<String, String>> entries =
            params.entrySet();
        List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(
            entries);

        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> a : infoIds) {

            if (a.getKey() == null && a.getKey() == "") {
                continue;
            }
            String key = a.getKey();
            String value = a.getValue();
            if (value == "" || value == null){
            }else {
                try {
                    value = URLEncoder.encode(value, "UTF-8");
                    sb.append("&" + key + "=" + value);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

        }
        return url + sb.substring(1);
    }


    /**
     * Copies only the top-level keys of a JSON object into a HashMap; nested objects and arrays
     * stay as the org.json values returned by get. Returns null when jsonStr does not parse as a
     * JSON object.
     */
    public static Map<String,Object> jsonToMap(String jsonStr){
        JSONObject obj = null;
        try {


            obj = new JSONObject(jsonStr);
            Iterator<String> it = obj.keys();
            String key = "";
            Map<String, Object> map = new HashMap<String, Object>();
            while (it.hasNext()) {
                key = it.next();
                map.put(key, obj.get(key));
            }
            return map;
        } catch (JSONException ex) {
            ex.printStackTrace();
            return null;
        }

    }

    /**
     * MD5加密
     */
    public static String MD5(String info) {
        //生成一个MD5加密计算摘要
        try {
            // Hashes the bytes of info in the platform default charset and renders the 16-byte
            // digest as 32 lowercase hex digits.
            MessageDigest md = MessageDigest.getInstance("MD5");
            //计算md5函数
            md.update(info.getBytes());
            //一个byte是八位二进制，也就是2位十六进制字符（2的8次方等于16的2次方）
            byte[] bytes = md.digest();
            StringBuilder stringBuilder = new StringBuilder();
            for (int b : bytes) {
                // Masking with 0xff turns a negative byte such as -1 into 255, so toHexString
                // gives ff instead of ffffffff. Values below 16 give a single digit and get a
                // leading 0, so 10 becomes 0a.
                b = b & 0xff;
                if (Integer.toHexString(b).length() < 2) {
                    stringBuilder.append(0);
                }
                stringBuilder.append(Integer.toHexString(b));
            }
            return stringBuilder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when hashing throws, for example when info is null.
        return "";
    }


    /**
     * POSTs params as the raw request body and returns the whole response decoded as UTF-8. Any
     * exception ends with null, and the connection is disconnected whenever it was opened.
     */
    public static String post(String path, String params) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(path);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            //设置运行输入.输出
            conn.setDoOutput(true);
            conn.setDoInput(true);
            // post请求参数
            PrintWriter out = new PrintWriter(conn.getOutputStream());
            out.write(params);
            out.flush();

            BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] bytes = new byte[1024];
            int len = 0;
            while ((len = in.read(bytes)) != -1) {
                buf.write(bytes, 0, len);
                buf.flush();
            }
            buf.close();
            return buf.toString("utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) conn.disconnect();
        }
        return null;
    }

    //返回结果
    public static String SendGetRequest(String path) {
        // Returns the body only for status 200; any other status or any exception gives null.
        // readLine drops line breaks, so a multi-line body comes back joined into one line,
        // decoded with the platform default charset.
        HttpURLConnection connection = null;
        try {
            URL url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(5 * 1000);   //设置时间
            connection.setRequestMethod("GET");   //连接方式
            int responseCode = connection.getResponseCode();  //状态码
            if (responseCode == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = connection.getInputStream();   //流
                InputStreamReader isr = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(isr);  //使用容器读取流
                String line;
                StringBuffer stringBuffer = new StringBuffer();
                while (((line = bufferedReader.readLine()) != null)) {   //判断流是否读完
                    stringBuffer.append(line);                      //将读取的流放入StringBuffer中
                }
                String result = stringBuffer.toString();            //将StringBuffer转换为String
                isr.close();
                return result;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (connection != null) connection.disconnect();
        }
        return null;
    }

    //参数一：要转换为MD5的字符串
    public static String md5(String content){
        // Unlike MD5, this returns an empty string for null or empty content before hashing;
        // otherwise it produces the same 32-digit lowercase hex digest.
        if(TextUtils.isEmpty(content)) return "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(content.getBytes());
            String result = "";//用来存放转换的字符串
            for (byte b : bytes) {
                //0~255范围内取出当前字节
                String temp = Integer.toHexString(b & 0xff);
                if(temp.length() == 1){
                    temp = "0"+temp;//当我们得到的字符只有一位时，就在前面补个0补全两位
                }
                result +=temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Builds the string to sign. Entries are sorted by key in String.compareTo order and joined as
     * key=value with &, with values left unencoded and null values skipped. For example, {b: "2",
     * a: "1"} gives "a=1&b=2". Any exception, such as substring on the output of an empty map,
     * yields null.
     */
    public static String getSign(Map<String, String> map) {
        try {
            Set<Map.Entry<String, String>> entries =
                    map.entrySet();
            List<Map.Entry<String, String>> infoIds = new ArrayList<Map.Entry<String, String>>(
                    entries);
            Collections.sort(infoIds, new Comparator<Map.Entry<String, String>>() {

                public int compare(Map.Entry<String, String> o1,
                                   Map.Entry<String, String> o2) {
                    return o1.getKey().compareTo(o2.getKey());
                }
            });
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> a : infoIds) {

                if (a.getKey() == null && a.getKey() == "") {
                    continue;
                }
                String key = a.getKey();
                String value = a.getValue();
                if (key == "callbackUrl") {
                    continue;
                }
                if (value == "" || value == null){
                }else{
                    sb.append("&" + key + "=" + value);
                }
            }

            return sb.substring(1);
        } catch (Exception e) {
            return null;
        }

    }
}
