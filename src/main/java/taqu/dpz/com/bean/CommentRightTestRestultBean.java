package taqu.dpz.com.bean;

/**
 * Result of one answered question of the comment-right test: whether another question follows
 * and whether the answer was right.
 */
public class CommentRightTestRestultBean {

    private final boolean next;
    private final boolean right;

    public CommentRightTestRestultBean(boolean next, boolean right) {
        this.next = next;
        this.right = right;
    }

    public boolean hasNext() {
        return next;
    }

    public boolean isRight() {
        return right;
    }
}
