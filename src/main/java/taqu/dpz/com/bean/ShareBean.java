package taqu.dpz.com.bean;

import java.io.Serializable;

/**
 * A share target: its name and icon resource.
 */
public class ShareBean implements Serializable {

    private final String name;
    private final int icon;

    public ShareBean(String name, int icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }
}
