package taqu.dpz.com.bean;

/**
 * Event posted after registration or a third-party sign-in, with whether it succeeded.
 */
public class RegistEventEntity {

    private final boolean success;

    public RegistEventEntity(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
