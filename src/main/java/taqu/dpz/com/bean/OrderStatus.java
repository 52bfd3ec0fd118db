package taqu.dpz.com.bean;

/**
 * State of a step on the delivery timeline.
 */
public enum OrderStatus {
    COMPLETED,
    ACTIVE,
    INACTIVE
}
