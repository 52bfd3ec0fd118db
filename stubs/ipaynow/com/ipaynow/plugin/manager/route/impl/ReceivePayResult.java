/* Stand-in for the IPayNow payment plugin (com.ipaynow.plugin), which no registry serves: the
 * receiver of a payment's outcome. */
package com.ipaynow.plugin.manager.route.impl;

import com.ipaynow.plugin.manager.route.dto.ResponseParams;

public interface ReceivePayResult {

    void onIpaynowTransResult(ResponseParams responseParams);
}
