/*
 * Holds three fixed URL strings: a typhoon list feed, a JPEG image, and a current-hurricane JSON
 * view.
 */
package typhoon.andriod.hy.typhoon.data;

public class PMconst {
    public static final String URL_AppsTyphoon = "https://hurricane-feed.example/app-apis/hurricanes/get-hurricanes.php";
    public static final String URL_GloablJTWCImage = "https://www.metoc.navy.mil/jtwc/products/abpwsair.jpg";
    public static final String URL_WundTyphoon = "http://api.wunderground.com/api/YOUR_WUNDERGROUND_API_KEY/currenthurricane/view.json";

}
