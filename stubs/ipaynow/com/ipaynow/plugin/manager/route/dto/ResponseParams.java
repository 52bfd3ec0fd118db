/* Stand-in for the IPayNow payment plugin (com.ipaynow.plugin), which no registry serves: the
 * outcome handed to ReceivePayResult. respCode "00" means paid; "02" means the user cancelled. */
package com.ipaynow.plugin.manager.route.dto;

public class ResponseParams {

    public String respCode;
}
