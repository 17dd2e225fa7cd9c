package typhoon.andriod.hy.typhoon;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;

import typhoon.andriod.hy.typhoon.data.RequestManager;

/**
 * Base for activities that send Volley requests under their own tag; the requests still pending
 * are cancelled when the activity is destroyed.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        RequestManager.cancelAll(this);
    }

    // timeout given in seconds, one retry
    protected void executeRequestTimeOut(Request request, int p_second) {
        request.setRetryPolicy(new DefaultRetryPolicy(p_second * 1000, 1, 1f));
        RequestManager.addRequest(request, this);
    }
}
