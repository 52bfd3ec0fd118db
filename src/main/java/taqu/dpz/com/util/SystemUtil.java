package taqu.dpz.com.util;

import java.util.regex.Pattern;

/**
 * Input format checks.
 */
public class SystemUtil {

    /**
     * A local part, an "@", and a domain with at least one dot, for example "a.b@mail.example.com".
     */
    private static final Pattern EMAIL = Pattern.compile(
            "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");

    private SystemUtil() {
    }

    /**
     * Null and empty text are not emails.
     */
    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }
}
