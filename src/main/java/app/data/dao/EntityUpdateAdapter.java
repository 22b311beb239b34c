package app.data.dao;

import converter.Converters;
import entity.Comment;

/**
 * One adapter for three statements chosen by mode: 0 deletes a comment, 1 updates a comment, and
 * any other mode updates a WorkSpec row.
 */
public final class EntityUpdateAdapter extends v1.j_2 {
    public final int mode;
    public final Object owner;

    public EntityUpdateAdapter(Object worksDao, v1.e0_2 database, int mode) {
        // The owner is kept as Object because the adapter serves both comment and WorkSpec
        // statements.
        super(database, 0);
        this.mode = mode;
        this.owner = worksDao;
    }

    @Override
    public final String e() {
        switch (this.mode) {
            case 0: {
                // The key is the pair of id and profile_id, so the same comment id may exist under
                // several profiles.
                return "DELETE FROM `comment` WHERE `id` = ? AND `profile_id` = ?";
            }
            case 1: {
                // The SET list rewrites all twenty columns, including the key ones, and the WHERE
                // pair locates the existing row by its old key taken from the same object.
                return "UPDATE OR ABORT `comment` SET `service` = ?,`id` = ?,`post_id` = ?,`community` = ?,`body` = ?,`author` = ?,`score` = ?,`ref_link` = ?,`created` = ?,`depth` = ?,`edited` = ?,`pinned` = ?,`controversial` = ?,`submitter` = ?,`post_author` = ?,`post_title` = ?,`post_ref_link` = ?,`poster_type` = ?,`time` = ?,`profile_id` = ? WHERE `id` = ? AND `profile_id` = ?";
            }
        }
        return "UPDATE OR ABORT `WorkSpec` SET `id` = ?,`state` = ?,`worker_class_name` = ?,`input_merger_class_name` = ?,`input` = ?,`output` = ?,`initial_delay` = ?,`interval_duration` = ?,`flex_duration` = ?,`run_attempt_count` = ?,`backoff_policy` = ?,`backoff_delay_duration` = ?,`last_enqueue_time` = ?,`minimum_retention_duration` = ?,`schedule_requested_at` = ?,`run_in_foreground` = ?,`out_of_quota_policy` = ?,`period_count` = ?,`generation` = ?,`required_network_type` = ?,`requires_charging` = ?,`requires_device_idle` = ?,`requires_battery_not_low` = ?,`requires_storage_not_low` = ?,`trigger_content_update_delay` = ?,`trigger_max_content_delay` = ?,`content_uri_triggers` = ? WHERE `id` = ?";
    }

    public final void bindEntity(z1.h_2 statement, Comment comment) {
        switch (this.mode) {
            // A delete needs only the two key values, bound in WHERE order.
            case 0: {
                statement.p(1, comment.id);
                statement.a0(2, comment.profileId);
                return;
            }
            default: {
                String string = Converters.serviceToString(comment.service);
                if (string == null) {
                    statement.B(1);
                } else {
                    statement.p(1, string);
                }
                statement.p(2, comment.id);
                statement.p(3, comment.postId);
                statement.p(4, comment.community);
                statement.p(5, comment.body);
                statement.p(6, comment.author);
                statement.a0(7, (long)comment.score);
                statement.p(8, comment.refLink);
                statement.a0(9, comment.created);
                Integer depth = comment.depth;
                if (depth == null) {
                    statement.B(10);
                } else {
                    statement.a0(10, depth.intValue());
                }
                Long edited = comment.edited;
                if (edited == null) {
                    statement.B(11);
                } else {
                    statement.a0(11, edited.longValue());
                }
                // Starts null so it stays null, and binds NULL, when controversial is unknown.
                Integer controversialValue = null;
                Boolean pinned = comment.pinned;
                Integer pinnedValue = pinned == null ? null : Integer.valueOf(pinned.booleanValue() ? 1 : 0);
                if (pinnedValue == null) {
                    statement.B(12);
                } else {
                    statement.a0(12, pinnedValue.intValue());
                }
                Boolean controversial = comment.controversial;
                if (controversial != null) {
                    controversialValue = Integer.valueOf(controversial.booleanValue() ? 1 : 0);
                }
                if (controversialValue == null) {
                    statement.B(13);
                } else {
                    statement.a0(13, controversialValue.intValue());
                }
                statement.a0(14, (long)(comment.submitter ? 1 : 0));
                String string2 = comment.postAuthor;
                if (string2 == null) {
                    statement.B(15);
                } else {
                    statement.p(15, string2);
                }
                if ((string2 = comment.postTitle) == null) {
                    statement.B(16);
                } else {
                    statement.p(16, string2);
                }
                if ((string2 = comment.postRefLink) == null) {
                    statement.B(17);
                } else {
                    statement.p(17, string2);
                }
                Integer posterType = Converters.posterTypeToInt(comment.posterType);
                if (posterType == null) {
                    statement.B(18);
                } else {
                    statement.a0(18, posterType.intValue());
                }
                statement.a0(19, comment.time);
                statement.a0(20, comment.profileId);
                // Slots 21 and 22 fill the WHERE clause; they reuse the comment's current id and
                // profile_id, so an update cannot move a row to a new key.
                statement.p(21, comment.id);
                statement.a0(22, comment.profileId);
                return;
            }
        }
    }

    @Override
    public final void h(z1.h_2 statement, Object object) {
        int n = this.mode;
        // Modes 0 and 1 bind comments; any other mode binds a WorkSpec row.
        switch (n) {
            default: {
                // The WorkSpec id read here is bound twice: as slot 1 in SET and again as slot 28
                // in WHERE.
                s2.r_2 workSpec = (s2.r_2)object;
                String string = workSpec.a;
                if (string == null) {
                    statement.B(1);
                } else {
                    statement.p(1, string);
                }
                // The state enum is stored as the integer returned by this conversion.
                statement.a0(2, m7.p_2.X(workSpec.b));
                String string3 = workSpec.c;
                if (string3 == null) {
                    statement.B(3);
                } else {
                    statement.p(3, string3);
                }
                if ((string3 = workSpec.d) == null) {
                    statement.B(4);
                } else {
                    statement.p(4, string3);
                }
                // Input and output data are stored as byte arrays; a null result binds NULL.
                byte[] byteArray = j2.j_2.b(workSpec.e);
                if (byteArray == null) {
                    statement.B(5);
                } else {
                    statement.h0(5, byteArray);
                }
                if ((byteArray = j2.j_2.b(workSpec.f)) == null) {
                    statement.B(6);
                } else {
                    statement.h0(6, byteArray);
                }
                statement.a0(7, workSpec.g);
                statement.a0(8, workSpec.h);
                statement.a0(9, workSpec.i);
                statement.a0(10, (long)workSpec.k);
                j2.a_2 backoffPolicy = workSpec.l;
                int backoffPolicyValue;
                // Exponential maps to 0 and linear to 1; any other value throws, so a new policy
                // needs a code here.
                switch (backoffPolicy) {
                    case EXPONENTIAL:
                        backoffPolicyValue = 0;
                        break;
                    case LINEAR:
                        backoffPolicyValue = 1;
                        break;
                    default:
                        throw new androidx.fragment.app.z_2();
                }
                statement.a0(11, backoffPolicyValue);
                statement.a0(12, workSpec.m);
                statement.a0(13, workSpec.n);
                statement.a0(14, workSpec.o);
                statement.a0(15, workSpec.p);
                statement.a0(16, (long)(workSpec.q ? 1 : 0));
                j2.c0_2 outOfQuotaPolicy = workSpec.r;
                // Defaults to 1, which is the value kept for DROP_WORK_REQUEST; the non-expedited
                // policy maps to 0.
                int outOfQuotaPolicyValue = 1;
                switch (outOfQuotaPolicy) {
                    case RUN_AS_NON_EXPEDITED_WORK_REQUEST:
                        outOfQuotaPolicyValue = 0;
                        break;
                    case DROP_WORK_REQUEST:
                        break;
                    default:
                        throw new androidx.fragment.app.z_2();
                }
                statement.a0(17, outOfQuotaPolicyValue);
                statement.a0(18, (long)workSpec.s);
                statement.a0(19, (long)workSpec.t);
                j2.g_2 constraints = workSpec.j;
                // Without constraints all eight constraint columns, slots 20 to 27, are set to
                // NULL together.
                if (constraints != null) {
                    statement.a0(20, m7.p_2.I(constraints.a));
                    statement.a0(21, (long)(constraints.b ? 1 : 0));
                    statement.a0(22, (long)(constraints.c ? 1 : 0));
                    statement.a0(23, (long)(constraints.d ? 1 : 0));
                    statement.a0(24, (long)(constraints.e ? 1 : 0));
                    statement.a0(25, constraints.f);
                    statement.a0(26, constraints.g);
                    statement.h0(27, m7.p_2.U(constraints.h));
                } else {
                    statement.B(20);
                    statement.B(21);
                    statement.B(22);
                    statement.B(23);
                    statement.B(24);
                    statement.B(25);
                    statement.B(26);
                    statement.B(27);
                }
                // With a null id the WHERE compares against NULL, which matches no row.
                if (string == null) {
                    statement.B(28);
                    return;
                }
                statement.p(28, string);
                return;
            }
            // Modes 0 and 1 fall through to the comment binding after the switch.
            case 0: 
            case 1: 
        }
        this.bindEntity(statement, (Comment)object);
    }
}
