/*
 * Static helpers that show short or long toasts with the context from App.getContext(). A private
 * method also builds a "|"-separated list of satellite image file names and a matching list of
 * time labels, both based on the time one hour ago.
 */
package typhoon.andriod.hy.typhoon.util;

import android.content.Context;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

import typhoon.andriod.hy.typhoon.App;

public class ToastUtils {
    /**
     * The private constructor keeps the class static-only.
     */
    private ToastUtils(){
    }
    private String getPacificImage(){
        Date date = new Date();
        Calendar re_time = Calendar.getInstance();
        re_time.setTime(date);
        // The time is shifted back 60 minutes, and the date, hour and 10-minute slot are all taken
        // from the shifted time.
        re_time.add(Calendar.MINUTE,-60);
        String oneplur = String.format("https://www.cwa.gov.tw/V7/observe/satellite/Data/s1p/s1p-%d-%02d-%02d",re_time.get(Calendar.YEAR),(re_time.get(Calendar.MONTH)+1),re_time.get(Calendar.DATE));
        String txt = String.format("%d/%d/%d",re_time.get(Calendar.YEAR),(re_time.get(Calendar.MONTH)+1),re_time.get(Calendar.DATE));
        int val =re_time.get(Calendar.HOUR_OF_DAY);
        int val2 =re_time.get(Calendar.MINUTE)/10;
        String s1pnow = "";
        String txt2= "";
        // Example: at a shifted time of 14:25 the hour is 14 and the slot is 2, so 14:00, 14:10
        // and 14:20 are prepended, which leaves the newest entry first.
        for(int i=0; i<=val2; i++) {
            s1pnow = String.format("%s-%02d-%02d.jpg|%s", oneplur, val, (i * 10), s1pnow);
            txt2 = String.format("%s %02d:%02d|%s",txt,val,(i*10),txt2);
        }

        // At hour 0 there is no earlier hour on the same date, so the slots from :50 down to :00
        // of the previous hour are only added when the hour is above 0.
        if(val>0) {
            for(int i=5; i>=0; i--){
                s1pnow = String.format("%s|%s-%02d-%02d.jpg", s1pnow, oneplur, val-1, (i*10));
                txt2 = String.format("%s|%s %02d:%02d", txt2, txt, val-1,(i*10));
            }
        }
        // Images and labels are joined with "#" so they can be split apart again.
        return s1pnow+"#"+txt2;

    }

    private static void show(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration).show();

    }
    private static void show(Context context,String msg,int duration){
        Toast.makeText(context,msg,duration).show();
    }



    /**
     * 快速显示一个短时间的Toast
     * @param message
     */
    public  static void showShort(int message) {
        show(App.getContext(), message,Toast.LENGTH_SHORT);
    }

    /**
     * 快速显示一个短时间的Toast
     * @param message
     */
    public  static void showShort(String message) {
        show(App.getContext(), message,Toast.LENGTH_SHORT);
    }


    /**
     * 快速显示一个长时间的Toast
     * @param message
     */
    public  static void showLong(int message) {
        show(App.getContext(), message,Toast.LENGTH_LONG);
    }
    /**
     * 快速显示一个长时间的Toast
     * @param message
     */
    public  static void showLong(String message) {
        show(App.getContext(), message,Toast.LENGTH_LONG);
    }


}
