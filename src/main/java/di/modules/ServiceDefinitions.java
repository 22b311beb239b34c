package di.modules;

import app.api.StealthApi;
import app.lambda.ActionLambda;
import app.lambda.CompletionLambda;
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

import ef.a0_2;
import ef.b0_2;

import interceptor.ConfigInterceptor;

import java.util.concurrent.TimeUnit;

import oe.d1_2;
import oe.y_2;

import types.FeedableType;
import types.ResultType;

import z9.g0_2;
import z9.j0_2;

import zb.l_2;
import zb.x_2;

/**
 * Factory for the network singletons; index 0 to 4 and the default each build one object.
 */
public final class ServiceDefinitions extends l_2 implements yb.c_2 {
    public final int index;
    public final NetworkDefinitions module;

    public ServiceDefinitions(NetworkDefinitions module, int index) {
        super(2);
        this.index = index;
        this.module = module;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                ig.b_2 scope = (ig.b_2) obj;
                fg.a_2 params = (fg.a_2) obj2;
                ib.c_2.N(scope, "$this$single");
                ib.c_2.N(params, "it");
                this.module.getClass();
                g0_2 builder = new g0_2();
                // Polymorphic adapters choose the subtype from the JSON "type" field, so the
                // labels must match the values the server sends.
                builder.b(aa.a_2.b(Feedable.class, "type").c(Postable.class, FeedableType.post.getValue())
                        .c(Commentable.class, FeedableType.comment.getValue())
                        .c(com.galravan.stealth.sdk.data.model.api.Appendable.class, FeedableType.more.getValue()));
                builder.b(aa.a_2.b(SearchResults.class, "type").c(FeedableResults.class, ResultType.feedable.getValue())
                        .c(CommunityResults.class, ResultType.community.getValue())
                        .c(UserResults.class, ResultType.user.getValue()));
                // Added after the polymorphic factories, so it is registered last in the builder.
                builder.a(new AfterKeyAdapter());
                return new j0_2(builder);
            }
            case 1: {
                ig.b_2 scope = (ig.b_2) obj;
                fg.a_2 params = (fg.a_2) obj2;
                ib.c_2.N(scope, "$this$single");
                ib.c_2.N(params, "it");
                // Depends on the "stealth" qualified Moshi and the "io_dispatcher" qualified
                // dispatcher being declared elsewhere in the graph.
                j0_2 moshi = (j0_2) scope.a(null, x_2.a(j0_2.class), new gg.a_2("stealth"));
                y_2 dispatcher = (y_2) scope.a(null, x_2.a(y_2.class), new gg.a_2("io_dispatcher"));
                this.module.getClass();
                return new JsonConverter(moshi, dispatcher);
            }
            case 2: {
                ig.b_2 scope = (ig.b_2) obj;
                fg.a_2 params = (fg.a_2) obj2;
                ib.c_2.N(scope, "$this$single");
                ib.c_2.N(params, "it");
                // ClientConfig is resolved unqualified, so exactly one must be bound.
                ClientConfig configuration = (ClientConfig) scope.a(null, x_2.a(ClientConfig.class), null);
                this.module.getClass();
                return new ConfigInterceptor(configuration);
            }
            case 3: {
                ig.b_2 scope = (ig.b_2) obj;
                fg.a_2 params = (fg.a_2) obj2;
                ib.c_2.N(scope, "$this$single");
                ib.c_2.N(params, "it");
                // The interceptor is resolved with the "stealth" qualifier, so case 2 must be
                // registered under that name.
                ConfigInterceptor configInterceptor = (ConfigInterceptor) scope.a(null, x_2.a(ConfigInterceptor.class), new gg.a_2("stealth"));
                ClientConfig configuration = (ClientConfig) scope.a(null, x_2.a(ClientConfig.class), null);
                this.module.getClass();
                a0_2 clientBuilder = new a0_2();
                // Runs the config interceptor on every request made by this client.
                clientBuilder.c.add(configInterceptor);
                // The configured timeout is applied to all three builder timeouts.
                TimeValue timeValue = configuration.timeout;
                // The timeout value is typed loosely, so it must be a Number or this cast throws;
                // for example 30 with SECONDS sets each timeout to 30 seconds.
                long longValue = ((Number) timeValue.value).longValue();
                TimeUnit timeUnit = timeValue.unit;
                ib.c_2.N(timeUnit, "unit");
                clientBuilder.x = ff.b_2.b(longValue, timeUnit);
                Number number = (Number) timeValue.value;
                clientBuilder.y = ff.b_2.b(number.longValue(), timeUnit);
                clientBuilder.z = ff.b_2.b(number.longValue(), timeUnit);
                return new b0_2(clientBuilder);
            }
            case 4: {
                ig.b_2 scope = (ig.b_2) obj;
                fg.a_2 params = (fg.a_2) obj2;
                ib.c_2.N(scope, "$this$single");
                ib.c_2.N(params, "it");
                b0_2 httpClient = (b0_2) scope.a(null, x_2.a(b0_2.class), new gg.a_2("stealth"));
                JsonConverter converter = (JsonConverter) scope.a(null, x_2.a(JsonConverter.class), new gg.a_2("stealth"));
                ClientConfig configuration = (ClientConfig) scope.a(null, x_2.a(ClientConfig.class), null);
                this.module.getClass();
                // The config block receives configuration, converter and HTTP client before the
                // engine is built, so the engine sees them.
                ActionLambda configBlock = new ActionLambda(configuration, converter, httpClient, 4);
                ka.e_2 clientConfig = new ka.e_2();
                configBlock.b(clientConfig);
                l_2 engineBlock = clientConfig.d;
                ib.c_2.N(engineBlock, "block");
                Object engineDefaults = oa.f_2.G;
                oa.b_2 engineConfig = new oa.b_2();
                ((yb.b_2) engineBlock).b(engineConfig);
                oa.f_2 engine = new oa.f_2(engineConfig);
                ka.c_2 client = new ka.c_2(engine, clientConfig);
                // Registers a completion handler on the job found in the client's context.
                NetworkDefinitions contextKey = NetworkDefinitions.CONTEXT_KEY;
                qb.f_2 job = client.A.Z(contextKey);
                // Throws if the client's context holds no job for the key, so construction fails
                // rather than leaving the engine unhandled.
                ib.c_2.K(job);
                ((d1_2) job).U(new CompletionLambda(24, engine));
                return client;
            }
            default: {
                ig.b_2 scope = (ig.b_2) obj;
                fg.a_2 params = (fg.a_2) obj2;
                ib.c_2.N(scope, "$this$single");
                ib.c_2.N(params, "it");
                // Needs the "stealth" client from case 4 and an unqualified PlaceholderResolver.
                ka.c_2 client = (ka.c_2) scope.a(null, x_2.a(ka.c_2.class), new gg.a_2("stealth"));
                PlaceholderResolver placeholderResolver = (PlaceholderResolver) scope.a(null, x_2.a(PlaceholderResolver.class), null);
                this.module.getClass();
                return new StealthApi(client, placeholderResolver);
            }
        }
    }
}
