// Part of the API stand-in (written from the app's callers, not from any real server).
package apiserver;

/**
 * The paths of cart, addresses, coupons, orders and payment (CarService, AddressService, OrderService, PayService, GoToPayService).
 */
public class CartRoutes implements ApiServer.Area {

    @Override
    public void install(ApiServer server) {
    }
}
