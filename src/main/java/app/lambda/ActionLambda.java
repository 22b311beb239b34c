/*
 * Runs one of many small actions chosen by kind, with target holding the object that action works
 * on or reads from. invoke switches on kind and casts both the argument and target to the types
 * that kind expects, so pairing a kind with the wrong target fails with ClassCastException when
 * called. Back-press, sorting and Throwable kinds go on to handleBackPress, updateValue and
 * onError, which switch on kind again, so a kind has to sit in the matching case of both switches.
 * Kinds with no case in invoke, such as 5 and 17, end in onError's default, which cancels target
 * as a CancellableJob. Kinds 1 and 2 return a test result; the rest return Unit.
 */
package app.lambda;

import android.content.Context;
import android.view.View;

import androidx.activity.OnBackPressedCallback;

import com.galravan.unreddit.R;
import com.galravan.unreddit.data.model.Service;
import com.galravan.unreddit.ui.about.AboutFragment;
import com.galravan.unreddit.ui.preferences.PreferencesFragment;
import com.galravan.unreddit.ui.privacyenhancer.PrivacyEnhancerFragment;
import com.galravan.unreddit.ui.searchquery.SearchQueryFragment;
import com.galravan.unreddit.ui.subreddit.SubredditFragment;
import com.galravan.unreddit.ui.subscriptions.SubscriptionsFragment;

import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import attributes.AttributeMap;
import base.BaseFragment;
import client.NetworkClient;
import client.NetworkClientConfig;
import collections.CollectionUtils;
import config.ConfigLambda;
import converter.MoshiContentConverter;
import coroutines.CancellableJob;
import coroutines.Coroutines;
import coroutines.DisposableRegistration;
import coroutines.SuspendedContinuation;
import credits.CreditDialogListener;
import dialog.DialogBuilder;
import diskcache.JournalCache;
import engine.HttpEngine;
import engineconfig.EngineSettings;
import flows.MutableValue;
import futures.ResultFuture;
import jvmutil.JobCancellation;
import lazy.LazyValue;
import materialdialog.MaterialDialogBuilder;
import mediatype.MediaType;
import mediatype.MediaTypeMatcher;
import mediatype.MediaTypes;
import model.AboutItem;
import model.CreditItem;
import model.FeedQuery;
import model.LinkItem;
import model.Sorting;
import model.SubredditData;
import model.UserModel;
import navigation.Routes;
import negotiation.ContentTypeFilter;
import negotiation.ConverterRegistration;
import negotiation.NegotiationConfig;
import plugins.ClientPlugin;
import plugins.DefaultResponseValidator;
import plugins.PluginKeys;
import plugins.ValidatorConfig;
import remote.GeneralSorting;
import remote.InstanceType;
import remote.TimeSorting;
import requests.PostRequestBuilder;
import requests.ServiceRequestBuilder;
import routes.UserRoute;
import runtime.Checks;
import app.search.ui.SearchCommunitiesFragment;
import search.UserResultsFragment;
import shared.SharedInstances;
import state.StateHolder;
import subscription.SubscriptionEntry;
import support.AttributesFactory;
import support.Completion;
import support.EventOwner;
import support.OwnerEvent;
import transport.TransportCall;
import transport.TransportClient;
import transport.TransportResponse;
import transportimpl.RealTransportCall;
import view.ViewApi;
import view.ViewSupport;
import work.JobFuture;

public final class ActionLambda extends Lambda implements Function1 {
	/**
	 * Selects the branch in invoke and in each helper; it is fixed for the life of the object.
	 */
	public final int kind;
	/**
	 * Captured object for the selected kind, cast anew on every call; its type differs per kind,
	 * and kind 25 alone checks it for null.
	 */
	public final Object target;

	/**
	 * Arity 1 is given to Lambda because every kind takes exactly one argument.
	 */
	public ActionLambda(int kind, Object target) {
		super(1);
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final Object invoke(Object value) {
		int kind = this.kind;
		Object lambda = this.target;
		Unit unit = Unit.INSTANCE;
		// A kind handed to a helper must have its own case there, or that helper's default branch
		// takes it and casts target to a different type.
		switch (kind) {
			case 0: {
				onError((Throwable) value);
				return unit;
			}
			case 1: {
				// The entry's value must be a View; the answer is whether its transition name is
				// in the captured collection.
				Map.Entry entry = (Map.Entry) value;
				Checks.checkNotNullParameter(entry, "entry");
				Collection collection = (Collection) lambda;
				View view = (View) entry.getValue();
				WeakHashMap viewMap = ViewSupport.VIEW_MAP;
				return CollectionUtils.contains(collection, ViewApi.getTransitionName(view));
			}
			case 2: {
				OwnerEvent event = (OwnerEvent) value;
				Checks.checkNotNullParameter(event, "it");
				// Reference comparison: true only when the event's owner is this exact captured
				// object.
				EventOwner my = (EventOwner) lambda;
				return event.owner == my;
			}
			case 3: {
				onError((Throwable) value);
				return unit;
			}
			case 4: {
				onError((Throwable) value);
				return unit;
			}
			case 6: {
				onError((Throwable) value);
				return unit;
			}
			case 7: {
				onError((Throwable) value);
				return unit;
			}
			case 9: {
				NegotiationConfig install = (NegotiationConfig) value;
				Checks.checkNotNullParameter(install, "$this$install");
				// Registers the captured Moshi converter for JSON: the empty config lambda runs on
				// the converter first, then a registration pairing converter, content type and
				// matcher is added to the negotiation config's registrations.
				MoshiContentConverter moshiContentConverter = (MoshiContentConverter) lambda;
				Checks.checkNotNullParameter(moshiContentConverter, "moshiContentConverter");
				MediaType contentType = MediaTypes.JSON;
				ConfigLambda configLambda = ConfigLambda.EMPTY;
				Checks.checkNotNullParameter(contentType, "contentType");
				MediaTypeMatcher matcher = Checks.areEqual(contentType, contentType) ? SharedInstances.JSON_MATCHER : new ContentTypeFilter(contentType);
				configLambda.invoke(moshiContentConverter);
				ConverterRegistration registration = new ConverterRegistration(moshiContentConverter, contentType, matcher);
				install.registrations.add(registration);
				return unit;
			}
			case 8: {
				// The exception is not inspected; any IOException just flags the cache as having
				// journal errors.
				IOException exception = (IOException) value;
				((JournalCache) lambda).hasJournalErrors = true;
				return unit;
			}
			case 10: {
				EngineSettings engine = (EngineSettings) value;
				Checks.checkNotNullParameter(engine, "$this$engine");
				// Points the engine settings at the captured transport client, replacing whatever
				// client was set before.
				engine.client = (TransportClient) lambda;
				return unit;
			}
			case 11: {
				ServiceRequestBuilder addService = (ServiceRequestBuilder) value;
				Checks.checkNotNullParameter(addService, "$this$addService");
				// The community list is built from the captured FeedQuery through a SupplierLambda
				// of kind 11, once per call.
				SupplierLambda supplier = new SupplierLambda(11, (FeedQuery) lambda);
				List list = (List) supplier.invoke();
				InstanceType instanceType = addService.service.instanceType;
				boolean exceedsLimit = true;
				// Only Lemmy instances are capped; other instance types skip the switch and accept
				// a list of any size. For Lemmy, 10 communities pass and 11 throw
				// IllegalArgumentException before the builder is changed.
				switch (instanceType) {
					case lemmy: {
						if (list.size() <= 10) {
							exceedsLimit = false;
						}
						if (exceedsLimit) {
							String message = "Feed request for Lemmy is limited to 10 communities.".toString();
							throw new IllegalArgumentException(message);
						}
					}
				}
				addService.communities = list;
				return unit;
			}
			case 12: {
				PostRequestBuilder getPost = (PostRequestBuilder) value;
				Checks.checkNotNullParameter(getPost, "$this$getPost");
				// Each part of the captured Sorting overrides the builder only when non-null; a
				// Sorting with a general sort but a null time sort replaces sort and leaves the
				// builder's timeSorting as it was.
				Sorting post = (Sorting) lambda;
				GeneralSorting site = post.generalSorting;
				if (site == null) {
					site = getPost.sort;
				}
				getPost.sort = site;
				TimeSorting sort = post.timeSorting;
				if (sort == null) {
					sort = getPost.timeSorting;
				}
				getPost.timeSorting = sort;
				return unit;
			}
			case 13: {
				AboutItem it = (AboutItem) value;
				Checks.checkNotNullParameter(it, "it");
				// Credit items open a cancelable dialog with the show-website and show-license
				// buttons, told apart by listener mode 0 or 1; link items open their URL; any
				// other item type does nothing.
				if (it instanceof CreditItem) {
					AboutFragment aboutFragment = (AboutFragment) lambda;
					CreditItem credit = (CreditItem) it;
					LazyValue lazyValue = AboutFragment.LAZY_VALUE;
					Context context = aboutFragment.requireContext();
					MaterialDialogBuilder builder = new MaterialDialogBuilder(context).setTitle(credit.title);
					builder.params.message = credit.description;
					DialogBuilder positiveButton = builder.setPositiveButton(R.string.dialog_credit_show_website, new CreditDialogListener(aboutFragment, credit, 0))
							.setNegativeButton(R.string.dialog_credit_show_license, new CreditDialogListener(aboutFragment, credit, 1));
					positiveButton.params.cancelable = true;
					positiveButton.show();
				}
				else {
					if (it instanceof LinkItem) {
						AboutFragment aboutFragment2 = (AboutFragment) lambda;
						aboutFragment2.getLinkHandler().openLink(((LinkItem) it).url);
					}
				}
				return unit;
			}
			case 14: {
				handleBackPress((OnBackPressedCallback) value);
				return unit;
			}
			case 15: {
				handleBackPress((OnBackPressedCallback) value);
				return unit;
			}
			case 16: {
				handleBackPress((OnBackPressedCallback) value);
				return unit;
			}
			case 18: {
				UserModel event3 = (UserModel) value;
				Checks.checkNotNullParameter(event3, "it");
				// Navigates to the user route built from the chosen user's name and service.
				UserResultsFragment userResultsFragment = (UserResultsFragment) lambda;
				userResultsFragment.getClass();
				String user = event3.name;
				Checks.checkNotNullParameter(user, "user");
				Service service = event3.service;
				Checks.checkNotNullParameter(service, "service");
				BaseFragment.navigate(userResultsFragment, new UserRoute(service, user));
				return unit;
			}
			case 19: {
				updateValue((Sorting) value);
				return unit;
			}
			case 20: {
				updateValue((Sorting) value);
				return unit;
			}
			case 21: {
				SubscriptionEntry event4 = (SubscriptionEntry) value;
				Checks.checkNotNullParameter(event4, "it");
				// Rebuilds a Service from the entry's stored service name and instance, then
				// navigates to that community.
				SubscriptionsFragment subscriptionsFragment = (SubscriptionsFragment) lambda;
				int companionValue = SubscriptionsFragment.COMPANION_VALUE;
				subscriptionsFragment.getClass();
				Service service = new Service(event4.serviceName, event4.instance);
				String name = event4.name;
				BaseFragment.navigate(subscriptionsFragment, Routes.community(service, name));
				return unit;
			}
			case 22: {
				onError((Throwable) value);
				return unit;
			}
			case 23: {
				NetworkClient client = (NetworkClient) value;
				Checks.checkNotNullParameter(client, "scope");
				// The installed-plugins map is created on first use and kept in the client's
				// attributes.
				AttributeMap attributeMap = (AttributeMap) client.attributes.computeIfAbsent(PluginKeys.INSTALLED_PLUGINS, AttributesFactory.INSTANCE);
				LinkedHashMap configurations = client.config.pluginConfigurations;
				ClientPlugin plugin = (ClientPlugin) lambda;
				// The plugin needs a configuration stored under its key; checkNotNull fails when
				// none was registered.
				Object configuration = configurations.get(plugin.getKey());
				Checks.checkNotNull(configuration);
				// Order matters: the pipeline is prepared from the configuration, installed on the
				// client, and only then recorded, so an install that throws leaves it unrecorded.
				Object pipeline = plugin.prepare((Function1) configuration);
				plugin.install(pipeline, client);
				attributeMap.put(plugin.getKey(), pipeline);
				return unit;
			}
			case 24: {
				onError((Throwable) value);
				return unit;
			}
			case 25: {
				onError((Throwable) value);
				return unit;
			}
			case 26: {
				onError((Throwable) value);
				return unit;
			}
			case 27: {
				ValidatorConfig validatorConfig = (ValidatorConfig) value;
				Checks.checkNotNullParameter(validatorConfig, "$this$HttpResponseValidator");
				// Copies expectSuccess from the captured client config, then adds a default
				// validator built with a null argument.
				validatorConfig.expectSuccess = ((NetworkClientConfig) lambda).expectSuccess;
				DefaultResponseValidator validator = new DefaultResponseValidator(null);
				validatorConfig.responseValidators.add(validator);
				return unit;
			}
			case 28: {
				onError((Throwable) value);
				return unit;
			}
			default: {
				onError((Throwable) value);
				return unit;
			}
		}
	}

	/**
	 * Back-press callback body: kind 14 defers to the fragment's own onBackPressed, kind 15
	 * navigates up from PreferencesFragment, and any other kind (16 from invoke) navigates up from
	 * PrivacyEnhancerFragment.
	 */
	public final void handleBackPress(OnBackPressedCallback callback) {
		int kind = this.kind;
		Object lambda = this.target;
		switch (kind) {
			case 14: {
				Checks.checkNotNullParameter(callback, "$this$addCallback");
				((BaseFragment) lambda).onBackPressed();
				return;
			}
			case 15: {
				Checks.checkNotNullParameter(callback, "$this$addCallback");
				Coroutines.findNavController((PreferencesFragment) lambda).navigateUp();
				return;
			}
			default: {
				Checks.checkNotNullParameter(callback, "$this$addCallback");
				Coroutines.findNavController((PrivacyEnhancerFragment) lambda).navigateUp();
				return;
			}
		}
	}

	/**
	 * Completion handler body, where error is null on normal completion. Kinds 0, 7 and 22 branch
	 * on error; the rest release or finish target whatever the outcome.
	 */
	public final void onError(Throwable error) {
		int kind = this.kind;
		Object lambda = this.target;
		switch (kind) {
			case 0: {
				// A failure is pushed downstream as a FinalState; on success the flow is left
				// untouched.
				if (error != null) {
					FileBackedStore store = (FileBackedStore) lambda;
					store.downstreamFlow.setValue(new FinalState(error));
				}
				// The file's path is unregistered in both outcomes, under the shared lock because
				// ACTIVE_FILES is static and shared by all stores.
				Object lock = FileBackedStore.ACTIVE_FILES_LOCK;
				FileBackedStore store2 = (FileBackedStore) lambda;
				synchronized (lock) {
					FileBackedStore.ACTIVE_FILES.remove(store2.getFile().getAbsolutePath());
				}
				return;
			}
			case 3: {
				// Resets the holder's flow to null whatever the outcome.
				MutableValue mutableValue = (MutableValue) ((StateHolder) lambda).flow;
				mutableValue.setValue(null);
				return;
			}
			case 4: {
				((Completion) lambda).finish(null);
				return;
			}
			case 6: {
				((SuspendedContinuation) lambda).resume(Unit.INSTANCE);
				return;
			}
			case 7: {
				// Normal completion is accepted only when the future already holds a result;
				// otherwise this throws "Failed requirement.".
				if (error == null) {
					boolean isDone = ((JobFuture) lambda).future.isDone();
					if (!isDone) {
						String message = "Failed requirement.".toString();
						throw new IllegalArgumentException(message);
					}
				}
				else {
					// Cancellation cancels the future with interruption; other errors are
					// unwrapped one level, so an error wrapping an IOException sets the
					// IOException, and an error without a cause is set as is.
					if (error instanceof CancellationException) {
						((JobFuture) lambda).future.cancel(true);
					}
					else {
						ResultFuture resultFuture = ((JobFuture) lambda).future;
						Throwable cause = error.getCause();
						if (cause == null) {
							cause = error;
						}
						resultFuture.setException(cause);
					}
				}
				return;
			}
			case 22: {
				// Only a failure cancels the client's job; normal completion leaves it running.
				if (error != null) {
					NetworkClient client = (NetworkClient) lambda;
					JobCancellation.cancel(client.clientJob, null);
				}
				return;
			}
			case 24: {
				((HttpEngine) lambda).close();
				return;
			}
			case 25: {
				TransportResponse response = (TransportResponse) lambda;
				// Target can be null for this kind, and then nothing is closed.
				if (response != null) {
					response.close();
				}
				return;
			}
			case 26: {
				((RealTransportCall) ((TransportCall) lambda)).cancel();
				return;
			}
			case 28: {
				DisposableRegistration registration = (DisposableRegistration) lambda;
				registration.dispose();
				return;
			}
			default: {
				((CancellableJob) lambda).cancel(null);
				return;
			}
		}
	}

	/**
	 * Pushes a newly chosen sorting into the view model of SearchQueryFragment for kind 19, or of
	 * SubredditFragment otherwise; a null sorting is ignored.
	 */
	public final void updateValue(Sorting data) {
		int kind = this.kind;
		Object lambda = this.target;
		switch (kind) {
			case 19: {
				if (data != null) {
					SearchQueryFragment searchQueryFragment = (SearchQueryFragment) lambda;
					Checks.setValue(searchQueryFragment.getViewModel().sorting, data);
				}
				return;
			}
			default: {
				if (data != null) {
					SubredditFragment subredditFragment = (SubredditFragment) lambda;
					Checks.setValue(subredditFragment.getViewModel().sorting, data);
				}
				return;
			}
		}
	}
}
