/*
 * An empty marker interface in the post list's jobs package.
 */
package ui.postlist.jobs;

public interface PostListFragmentInjector {
}
