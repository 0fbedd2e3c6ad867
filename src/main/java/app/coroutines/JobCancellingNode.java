package app.coroutines;

/**
 * Job node that runs when its job starts cancelling.
 */
public abstract class JobCancellingNode<J extends Job> extends JobNode<J> {
    public JobCancellingNode(J job) {
        super(job);
    }
}
