package taqu.dpz.com.bean;

import com.jallavo.taquapi.pojo.CarEntity;

/**
 * Cart item checked (deal true) or unchecked (deal false), posted on the event bus.
 */
public class CarDealEntity {

    private CarEntity car;
    private boolean deal;

    public CarEntity getCar() {
        return car;
    }

    public void setCar(CarEntity car) {
        this.car = car;
    }

    public boolean getDeal() {
        return deal;
    }

    public void setDeal(boolean deal) {
        this.deal = deal;
    }
}
