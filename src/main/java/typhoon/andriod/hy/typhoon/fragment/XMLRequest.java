/*
 * A Volley request whose result is an XmlPullParser rather than parsed objects.
 * parseNetworkResponse decodes the body with the charset named in the response headers and wraps
 * it in a StringReader. It then passes a parser positioned at the document start to
 * Response.success along with the cache headers, and deliverResponse hands that parser to the
 * listener. Encoding or parser-setup failures become a ParseError, and the listener does all the
 * actual reading.
 */
package typhoon.andriod.hy.typhoon.fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XMLRequest extends Request<XmlPullParser> {

    private final Response.Listener<XmlPullParser> mListener;

    /**
     * 由于我们的服务器的响应是xml格式的字符串，因此需要一个parser来对它进行解析
     */
    public XMLRequest(int method, String url, Response.Listener<XmlPullParser> listener, Response.ErrorListener errorListener){
        super(method, url, errorListener);
        mListener = listener;
    }

    public XMLRequest(String url, Response.Listener<XmlPullParser> listener, Response.ErrorListener errorListener){
        this(Method.GET, url, listener, errorListener);   // 默认使用get方法进行请求
    }


    @Override
    protected Response<XmlPullParser> parseNetworkResponse(NetworkResponse response) {
        // 通过回调的方法拿到从服务器响应的数据，并且把解析的过程也返回回去
        try {
            // When no charset header is present, Volley's parseCharset falls back to ISO-8859-1.
            String xmlString = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            // 解析Xml
            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();   // XmlPullParserFactory类的实例
            XmlPullParser xmlPullParser = factory.newPullParser();
            // setInput only attaches the reader and reads no XML here, so malformed content
            // surfaces later, when the listener calls next().
            xmlPullParser.setInput(new StringReader(xmlString));

            return Response.success(xmlPullParser, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (XmlPullParserException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(XmlPullParser response) {
        // Runs only after parsing succeeds; failures go to the error listener given to the super
        // constructor instead.
        mListener.onResponse(response);
    }
}
