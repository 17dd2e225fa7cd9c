/*
 * Serializes the runtime subclass instance to a JSON string using a fresh Gson each call.
 */
package typhoon.andriod.hy.typhoon.data;

import com.google.gson.Gson;

public abstract class BaseModel {
    public String toJson(){
        Gson gson = new Gson();
        return gson.toJson(this);
    }
}
