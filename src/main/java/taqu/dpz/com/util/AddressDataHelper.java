/*
 * Loads the list of address regions once per process and caches it in a static field. The JSON
 * comes from a file path supplied by ConfigUtil or, when that path is empty, from the bundled raw
 * resource. It is read whole into one string and parsed by Gson into AddressBean objects.
 */
package taqu.dpz.com.util;

import android.content.Context;

import com.jallavo.taquapi.utils.ConfigUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import taqu.dpz.com.bean.AddressBean;

public class AddressDataHelper {
    /**
     * Shared by all callers and null until a load succeeds, so a failed read is retried on the
     * next call.
     */
    private static List<AddressBean> addressList;

    public static List<AddressBean> loadAddresses(Context context) {
        if (addressList == null) {
            try {
                String location = ConfigUtil.getInstance().getAddressJson();
                // An empty configured path selects the raw resource; any other value is opened as
                // a file. Both are decoded as UTF-8.
                InputStreamReader InputStreamReader = new InputStreamReader(location.isEmpty() ? context.getResources().openRawResource(taqu.dpz.com.R.raw.cart_regions) : new FileInputStream(new File(location)), "UTF-8");
                BufferedReader bufferReader = new BufferedReader(InputStreamReader);
                String line = "";
                StringBuffer result = new StringBuffer();
                try {
                    while ((line = bufferReader.readLine()) != null)
                        result.append(line);
                } finally {
                    InputStreamReader.close();
                    bufferReader.close();
                }

                Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
                // AddressBean instances.
                Type type = new TypeToken<List<AddressBean>>(){}.getType();
                addressList = gson.fromJson(result.toString(), type);
                return addressList;

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // A read failure returns a new empty list and leaves the cache unset.
            return new ArrayList<>();
        } else {
            return addressList;
        }
    }

}
