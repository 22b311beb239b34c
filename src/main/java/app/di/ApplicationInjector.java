/*
 * Declares one injection method that takes the running application instance.
 */
package app.di;

import com.galravan.unreddit.UnredditApplication;

public interface ApplicationInjector {
	void injectUnredditApplication(UnredditApplication application);
}
