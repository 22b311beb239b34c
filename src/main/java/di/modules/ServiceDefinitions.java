/*
 * Supplies six Koin definition functions from one Lambda class, with the index chosen at
 * construction deciding which object invoke builds. Together they form a chain: the JSON mapper
 * feeds the converter, the client configuration feeds the interceptor, and that interceptor and
 * the configuration shape the OkHttp client. The converter, the OkHttp client and the
 * configuration then make the Ktor client, which with a placeholder resolver makes the API object.
 * Every branch takes the scope as receiver and the parameters holder as second argument, rejects
 * null for either, and resolves its dependencies with scope.get, most of them under a named
 * qualifier.
 */
package di.modules;

import app.api.StealthApi;
import app.result.PlaceholderResolver;
import app.result.TimeValue;

import com.galravan.stealth.sdk.data.model.api.Commentable;
import com.galravan.stealth.sdk.data.model.api.CommunityResults;
import com.galravan.stealth.sdk.data.model.api.Feedable;
import com.galravan.stealth.sdk.data.model.api.FeedableResults;
import com.galravan.stealth.sdk.data.model.api.Postable;
import com.galravan.stealth.sdk.data.model.api.SearchResults;
import com.galravan.stealth.sdk.data.model.api.UserResults;
import com.galravan.stealth.sdk.data.network.adapter.AfterKeyAdapter;

import config.ClientConfig;

import converter.JsonConverter;

import definitions.NetworkDefinitions;

import com.squareup.moshi.Moshi;
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory;

import interceptor.ConfigInterceptor;

import io.ktor.client.HttpClient;

import java.util.concurrent.TimeUnit;

import jsonfactory.DefaultAdapterFactory;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

import kotlinx.coroutines.CoroutineDispatcher;

import okhttp3.OkHttpClient;

import org.koin.core.parameter.ParametersHolder;
import org.koin.core.qualifier.StringQualifier;
import org.koin.core.scope.Scope;

import app.model.FeedableType;
import app.model.SearchType;

/**
 * Koin calls invoke with the scope and the parameters, and the index picked at construction
 * decides which branch runs.
 */
public final class ServiceDefinitions extends Lambda implements Function2 {
    /**
     * Selects the branch of invoke: 0 to 4 each build a specific object, and any other value falls
     * to the default branch, which builds the API object.
     */
    public final int index;
    /**
     * Owning definitions object; each branch calls getClass on it, so a null owner makes every
     * invoke throw NullPointerException.
     */
    public final NetworkDefinitions module;

    public ServiceDefinitions(NetworkDefinitions module, int index) {
        // Arity 2 matches Function2: the receiver scope plus the parameters holder.
        super(2);
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object invoke(Object receiver, Object parameters) {
        switch (this.index) {
            case 0: {
                Scope scope = (Scope) receiver;
                ParametersHolder params = (ParametersHolder) parameters;
                // Both checks throw, with these names in the message, if null is passed; the same
                // pair opens every branch.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "it");
                this.module.getClass();
                Moshi.Builder builder = new Moshi.Builder();
                // Polymorphic adapter keyed on the JSON field type, where the label found there
                // picks the Feedable subtype. An object whose type equals
                // FeedableType.comment.value() decodes as Commentable, and because no default is
                // set, a label matching none of the three is rejected.
                builder.add(PolymorphicJsonAdapterFactory.of(Feedable.class, "type").withSubtype(Postable.class, FeedableType.post.value())
                        .withSubtype(Commentable.class, FeedableType.comment.value())
                        .withSubtype(com.galravan.stealth.sdk.data.model.api.Appendable.class, FeedableType.more.value()));
                // Same scheme for search results, mapping the three SearchType labels to the
                // feedable, community and user result classes.
                builder.add(PolymorphicJsonAdapterFactory.of(SearchResults.class, "type").withSubtype(FeedableResults.class, SearchType.feedable.value())
                        .withSubtype(CommunityResults.class, SearchType.community.value())
                        .withSubtype(UserResults.class, SearchType.user.value()));
                // Moshi consults factories in the order they are added, so these custom adapters
                // take precedence over DefaultAdapterFactory below and over Moshi's built-in
                // adapters.
                builder.add(new AfterKeyAdapter());
                // The models with no generated adapter are read through this factory.
                builder.add(DefaultAdapterFactory.INSTANCE);
                return builder.build();
            }
            case 1: {
                Scope scope = (Scope) receiver;
                ParametersHolder params = (ParametersHolder) parameters;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "it");
                // Both dependencies are fetched by type plus string qualifier, so get fails unless
                // definitions exist under exactly those names.
                Moshi moshi = (Moshi) scope.get(Reflection.getOrCreateKotlinClass(Moshi.class), new StringQualifier("stealth"), null);
                CoroutineDispatcher dispatcher = (CoroutineDispatcher) scope.get(Reflection.getOrCreateKotlinClass(CoroutineDispatcher.class), new StringQualifier("io_dispatcher"), null);
                this.module.getClass();
                return new JsonConverter(moshi, dispatcher);
            }
            case 2: {
                Scope scope = (Scope) receiver;
                ParametersHolder params = (ParametersHolder) parameters;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "it");
                // ClientConfig is looked up with no qualifier, meaning the default definition of
                // that type.
                ClientConfig configuration = (ClientConfig) scope.get(Reflection.getOrCreateKotlinClass(ClientConfig.class), null, null);
                this.module.getClass();
                return new ConfigInterceptor(configuration);
            }
            case 3: {
                Scope scope = (Scope) receiver;
                ParametersHolder params = (ParametersHolder) parameters;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "it");
                // The interceptor is resolved under a named qualifier, while the configuration
                // comes from the unqualified definition.
                ConfigInterceptor configInterceptor = (ConfigInterceptor) scope.get(Reflection.getOrCreateKotlinClass(ConfigInterceptor.class), new StringQualifier("stealth"), null);
                ClientConfig configuration = (ClientConfig) scope.get(Reflection.getOrCreateKotlinClass(ClientConfig.class), null, null);
                this.module.getClass();
                OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
                // Added as an application interceptor, so it sees each call once, ahead of
                // OkHttp's own retry and redirect handling.
                clientBuilder.addInterceptor(configInterceptor);
                // The configured timeout is applied to all three builder timeouts.
                TimeValue timeValue = configuration.timeout;
                // The value is cast to Number, so a non-numeric value throws ClassCastException
                // here. For example, value 30 with unit SECONDS gives 30-second timeouts, while
                // 1.5 is truncated to 1 by longValue.
                long longValue = ((Number) timeValue.value).longValue();
                TimeUnit timeUnit = timeValue.unit;
                // A null unit throws here, before any timeout has been set on the builder.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "unit");
                clientBuilder.connectTimeout(longValue, timeUnit);
                Number number = (Number) timeValue.value;
                clientBuilder.readTimeout(number.longValue(), timeUnit);
                clientBuilder.writeTimeout(number.longValue(), timeUnit);
                // The timeout numbers were read above, so later changes to configuration.timeout
                // do not reach this built client.
                return clientBuilder.build();
            }
            case 4: {
                Scope scope = (Scope) receiver;
                ParametersHolder params = (ParametersHolder) parameters;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "it");
                // All three dependencies are resolved before createClient runs, so a missing
                // definition fails here rather than during engine setup.
                OkHttpClient httpClient = (OkHttpClient) scope.get(Reflection.getOrCreateKotlinClass(OkHttpClient.class), new StringQualifier("stealth"), null);
                JsonConverter converter = (JsonConverter) scope.get(Reflection.getOrCreateKotlinClass(JsonConverter.class), new StringQualifier("stealth"), null);
                ClientConfig configuration = (ClientConfig) scope.get(Reflection.getOrCreateKotlinClass(ClientConfig.class), null, null);
                this.module.getClass();
                // The config block receives configuration, converter and HTTP client before the
                // engine is built, so the engine sees them; the engine is closed with the client.
                return NetworkDefinitions.INSTANCE.createClient(configuration, converter, httpClient);
            }
            // Reached for index 5 and for any value outside 0 to 4, negatives included.
            default: {
                Scope scope = (Scope) receiver;
                ParametersHolder params = (ParametersHolder) parameters;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scope, "$this$single");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(params, "it");
                HttpClient client = (HttpClient) scope.get(Reflection.getOrCreateKotlinClass(HttpClient.class), new StringQualifier("stealth"), null);
                // The resolver is fetched with no qualifier, unlike the HTTP client above.
                PlaceholderResolver placeholderResolver = (PlaceholderResolver) scope.get(Reflection.getOrCreateKotlinClass(PlaceholderResolver.class), null, null);
                this.module.getClass();
                return new StealthApi(client, placeholderResolver);
            }
        }
    }
}
