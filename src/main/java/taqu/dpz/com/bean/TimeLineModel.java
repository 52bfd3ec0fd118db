package taqu.dpz.com.bean;

/**
 * One step of a delivery timeline: its text, its time ("yyyy-MM-dd HH:mm", or empty) and state.
 */
public class TimeLineModel {

    private final String title;
    private final String message;
    private final OrderStatus status;

    public TimeLineModel(String title, String message, OrderStatus status) {
        this.title = title;
        this.message = message;
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    /**
     * The step's time.
     */
    public String getMessage() {
        return message;
    }

    public OrderStatus getStatus() {
        return status;
    }
}
