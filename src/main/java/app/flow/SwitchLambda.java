/*
 * Runs one of several small callbacks, chosen by caseId, each using the two values captured at
 * construction. The callbacks copy paging-source filters, cursors and extras into community, feed,
 * search and user request builders, and record load states and pending paging loads. Others set
 * navigation options, resolve classes and properties by name, pick per-position type qualifiers,
 * and react to completion. b is the dispatcher: it sends ids 17 and 22 to resolveByName, and ids
 * 6, 11, 13, 14, 15 and 23, plus every id it does not list, to onCompletion. The runtime types of
 * capture1 and capture2 depend on caseId. A mismatched id and capture fails with
 * ClassCastException at the first cast.
 */
package app.flow;

import android.os.CancellationSignal;

import com.galravan.stealth.sdk.data.model.api.After;
import com.galravan.stealth.sdk.data.model.api.Service;
import com.galravan.stealth.sdk.data.model.api.ServiceRequest;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.FeedService;
import app.data.Filtering;
import app.lambda.ActionLambda;
import app.lambda.SupplierLambda;
import app.model.Order;
import app.model.SearchAfter;
import app.model.SearchType;
import app.model.Sort;
import app.model.Time;
import app.model.UserContent;
import app.paging.FeedPagingSource;
import app.paging.SearchPagingSource;
import app.paging.TypedSearchPagingSource;
import app.paging.UserPagingSource;
import app.request.CommunityRequestBuilder;
import app.request.FeedRequestBuilder;
import app.request.SearchRequestBuilder;
import app.request.ServiceRequestBuilder;
import app.request.UserRequestBuilder;
import app.source.ServiceSource;

import app.flow.a1;
import app.flow.c_2;
import app.flow.d0_2;
import app.flow.f0_2;
import app.flow.i0_2;
import app.flow.k0_2;
import app.flow.m0_2;
import app.flow.o0_2;

import oe.d1_2;

import r1.e4_2;
import r1.j4_2;

// Shared body of several one-argument lambdas; caseId selects which lambda this instance stands for.
public final class SwitchLambda extends zb.l_2 implements yb.b_2 {
    /**
     * Set once by the creator. b, resolveByName and onCompletion each switch on it, and any value
     * they do not list falls to their default branch, so the same id can take different paths in
     * different methods.
     */
    public final int caseId;
    /**
     * Its runtime type is fixed by caseId. For example, it is a FeedPagingSource in case 8, an
     * ed.q_2 or null in case 19, and a CancellationSignal or null in case 6; each case casts it
     * before use.
     */
    public final Object capture1;
    /**
     * The second captured value, also typed per caseId. For example, it is the paging source in
     * cases 7, 9 and 10 and the defaults array in case 19.
     */
    public final Object capture2;

    /**
     * Argument order is capture1, caseId, capture2. Nothing here checks that the captures match
     * the id, so a wrong pairing surfaces only when the callback first runs.
     */
    public SwitchLambda(Object capture1, int caseId, Object capture2) {
        super(1);
        this.caseId = caseId;
        this.capture1 = capture1;
        this.capture2 = capture2;
    }

    /**
     * Maps a name to a descriptor, or to null when nothing matches. Case 17 tries three sources of
     * the ad.o_2 scope in a fixed order and builds a descriptor from the first that knows the
     * name. Every other id, 22 included, looks the name up in the captured entries map and builds
     * a descriptor for the captured class.
     */
    public final oc.g_2 resolveByName(md.g_2 name) {
        int caseId = this.caseId;
        Object capture2 = this.capture2;
        oc.g_2 result = null;
        Object capture1 = this.capture1;
        switch (caseId) {
            case 17:
                {
                    ib.c_2.N(name, "name");
                    ad.o_2 scope = (ad.o_2) capture1;
                    // The sets r, s and t are consulted in that order. A name found in r never
                    // reaches the s or t branches, even when the class finder below then returns
                    // null.
                    boolean isNestedClass = ((Set) scope.r.c()).contains(name);
                    oc.g_2 owner = scope.n;
                    if (isNestedClass) {
                        d0_2 moduleContext = (d0_2) capture2;
                        tc.b_2 classFinder = ((zc.a_2) moduleContext.b).b;
                        md.b_2 ownerId = td.c_2.f(owner);
                        ib.c_2.K(ownerId);
                        // The child id is derived from the owner's id plus the requested name,
                        // then passed with the scope's o to the finder.
                        md.b_2 classId = ownerId.d(name);
                        dd.g_2 outerClass = scope.o;
                        uc.p_2 javaClass = classFinder.a(new wc.r_2(classId, outerClass, 2));
                        // A finder miss leaves result null and the method returns null rather than
                        // failing.
                        if (javaClass != null) {
                            ad.i_2 descriptor = new ad.i_2(moduleContext, owner, javaClass, null);
                            ((og.b_2) ((zc.a_2) moduleContext.b).s).getClass();
                            result = descriptor;
                        }
                    } else if (((Set) scope.s.c()).contains(name)) {
                        d0_2 moduleContext = (d0_2) capture2;
                        ob.b_2 generatedClasses = new ob.b_2();
                        ((ud.a_2) ((zc.a_2) moduleContext.b).x).c(moduleContext, owner, name, generatedClasses);
                        nb.f_2 actualClasses = ib.d_2.o(generatedClasses);
                        int count = actualClasses.e();
                        // Zero produced classes give null and exactly one is returned. Two or more
                        // throw IllegalStateException listing them, so duplicates are never
                        // silently resolved to the first.
                        if (count != 0) {
                            if (count != 1) {
                                String message = ("Multiple classes with same name are generated: " + actualClasses).toString();
                                throw new IllegalStateException(message);
                            }
                            result = (oc.g_2) nb.p_2.N1(actualClasses);
                        }
                    } else {
                        // Final fallback: the map in t, keyed by name. An absent name returns
                        // null.
                        uc.v_2 javaField = (uc.v_2) ((Map) scope.t.c()).get(name);
                        if (javaField != null) {
                            d0_2 moduleContext = (d0_2) capture2;
                            ce.t_2 storageManager = moduleContext.h();
                            ad.n_2 valueComputation = new ad.n_2(scope, 2);
                            ce.p_2 lockBasedStorage = (ce.p_2) storageManager;
                            lockBasedStorage.getClass();
                            // The computation built from the scope is bound to the storage manager
                            // obtained above and handed to I0 as a value, not evaluated here.
                            ce.k_2 lazyValue = new ce.k_2(lockBasedStorage, valueComputation);
                            result = rc.u_2.I0(moduleContext.h(), scope.n, name, lazyValue, ib.c_2.J1(moduleContext, javaField),
                                    ((og.b_2) ((zc.a_2) moduleContext.b).j).l(javaField));
                        }
                    }
                    return result;
                }
            default:
                {
                    ib.c_2.N(name, "name");
                    s2.j_2 entries = (s2.j_2) capture1;
                    // Only names present in the entries map y produce a descriptor; any other name
                    // returns null.
                    hd.t_2 entry = (hd.t_2) ((Map) entries.y).get(name);
                    if (entry != null) {
                        be.h_2 classDescriptor = (be.h_2) capture2;
                        // entries.A is shared by every descriptor this branch creates, while the
                        // entry found above is captured only in the b1.b_2 built for this one.
                        result = rc.u_2.I0(classDescriptor.I.c(), classDescriptor, name, (ce.r_2) entries.A,
                                new be.a_2(classDescriptor.I.c(), new b1.b_2(classDescriptor, 22, entry)),
                                oc.w0_2.a);
                    }
                    return result;
                }
        }
    }

    @Override
    public final Object b(Object arg) {
        mb.d0_2 unit = mb.d0_2.a;
        int caseId = this.caseId;
        // Starts true and is cleared only by cases 0, 2 and 20 when they reject their input. added
        // carries case 2's answer, and found starts null for cases 18 and 21.
        boolean result = true;
        boolean added = false;
        Object found = null;
        Object capture2 = this.capture2;
        Object capture1 = this.capture1;
        switch (caseId) {
            // Navigation options for destination capture1 with controller capture2. The two values
            // produced by b1.a_2.E go into options a and b, c and d become -1, and a pop target
            // may be added below.
            case 0:
                {
                    o0_2 optionsBuilder = (o0_2) arg;
                    ib.c_2.N(optionsBuilder, "$this$navOptions");
                    b1.a_2 animConfig = b1.a_2.E;
                    c_2 animBuilder = new c_2();
                    animConfig.b(animBuilder);
                    int enterAnim = animBuilder.a;
                    m0_2 options = optionsBuilder.a;
                    options.a = enterAnim;
                    options.b = animBuilder.b;
                    options.c = -1;
                    options.d = -1;
                    f0_2 destination = (f0_2) capture1;
                    // The labeled block leaves result true only when the destination is an i0_2
                    // and no element of its hierarchy equals the y of the controller's current
                    // g(). A match, or any other destination type, reaches result = false.
                    parentCheck: {
                        if (destination instanceof i0_2) {
                            int unused = f0_2.G;
                            ib.c_2.N(destination, "<this>");
                            le.j_2 hierarchy = le.m_2.R(destination, b1.a_2.I);
                            k0_2 controller = (k0_2) capture2;
                            Iterator iterator = hierarchy.iterator();
                            while (true) {
                                int notInHierarchy;
                                if (iterator.hasNext()) {
                                    f0_2 parent = (f0_2) iterator.next();
                                    f0_2 current = controller.g();
                                    if (!ib.c_2.j(parent, current != null ? current.y : null)) {
                                        continue;
                                    }
                                    notInHierarchy = 0;
                                } else {
                                    notInHierarchy = 1;
                                }
                                if (notInHierarchy != 0) {
                                    break parentCheck;
                                }
                                break;
                            }
                        }
                        result = false;
                    }
                    // Only in that case is optionsBuilder.c set to E of the node derived from the
                    // controller's i(), with d taken from the value b1.a_2.F produces.
                    if (result) {
                        int unused = i0_2.L;
                        int startDestinationId = a6.z_2.w(((k0_2) capture2).i()).E;
                        b1.a_2 popConfig = b1.a_2.F;
                        optionsBuilder.c = startDestinationId;
                        a1 popBuilder = new a1();
                        popConfig.b(popBuilder);
                        optionsBuilder.d = popBuilder.a;
                    }
                    return unit;
                }
            // Each of the two captured targets receives one field of the same update (b to
            // capture1, c to capture2), so both change on every call.
            case 1:
                {
                    r1.w_2 loadStates = (r1.w_2) arg;
                    ib.c_2.N(loadStates, "loadStates");
                    ((r1.y0) capture1).w(loadStates.b);
                    ((r1.y0) capture2).w(loadStates.c);
                    return unit;
                }
            // Records a load of type capture1 with paging state capture2 in state.c. The Boolean
            // returned is true only when the unblocked-or-REFRESH branch below adds a new entry.
            case 2:
                {
                    r1.c_2 state = (r1.c_2) arg;
                    ib.c_2.N(state, "it");
                    r1.b1_2 loadType = (r1.b1_2) capture1;
                    j4_2 pagingState = (j4_2) capture2;
                    ib.c_2.N(loadType, "loadType");
                    ib.c_2.N(pagingState, "pagingState");
                    nb.i_2 pending = state.c;
                    Iterator iterator = pending.iterator();
                    Object candidate;
                    // Linear search for the first pending entry whose type equals loadType.
                    // candidate ends null when none matches, including when the list is empty.
                    do {
                        if (!iterator.hasNext()) {
                            candidate = null;
                            break;
                        }
                        candidate = iterator.next();
                    } while (((r1.b_2) candidate).a != loadType);
                    r1.b_2 existing = (r1.b_2) candidate;
                    if (existing != null) {
                        // An entry already queued for this type only has its paging state
                        // replaced, so at most one entry per type comes from this path; added
                        // stays false.
                        existing.b = pagingState;
                    } else {
                        r1.a_2 blockState = state.a[loadType.ordinal()];
                        // A non-REFRESH type blocked by REQUIRES_REFRESH is queued without an
                        // error check, and added stays false. Any other blocked value for a
                        // non-REFRESH type falls through both branches and nothing is added.
                        if (blockState == r1.a_2.REQUIRES_REFRESH && loadType != r1.b1_2.REFRESH) {
                            pending.l(new r1.b_2(loadType, pagingState));
                        } else if (blockState == r1.a_2.UNBLOCKED || loadType == r1.b1_2.REFRESH) {
                            r1.b1_2 refresh = r1.b1_2.REFRESH;
                            r1.v0_2[] errors = state.b;
                            // A REFRESH request first clears the stored REFRESH error. A refresh
                            // is therefore never refused because of an earlier refresh error,
                            // while other types are refused as long as their slot in errors is
                            // non-null.
                            if (loadType == refresh) {
                                ib.c_2.N(refresh, "loadType");
                                errors[refresh.ordinal()] = null;
                            }
                            if (errors[loadType.ordinal()] == null) {
                                pending.l(new r1.b_2(loadType, pagingState));
                            } else {
                                result = false;
                            }
                            added = result;
                        }
                    }
                    return added;
                }
            case 6:
                onCompletion((Throwable) arg);
                return unit;
            case 7:
                {
                    // Community request: the cursor key, then each optional filter, then extras,
                    // all taken from the captures.
                    CommunityRequestBuilder communityRequest = (CommunityRequestBuilder) arg;
                    ib.c_2.N(communityRequest, "$this$getCommunity");
                    // The cursor from capture1's a() is cast to After and only its key reaches the
                    // request. A null cursor leaves the builder's after unchanged.
                    After after = (After) ((e4_2) capture1).a();
                    if (after != null) {
                        communityRequest.after = after.key;
                    }
                    FeedPagingSource pagingSource = (FeedPagingSource) capture2;
                    Filtering filtering = pagingSource.filtering;
                    Sort sort = filtering.sort;
                    // Sort, order and time are copied only when non-null, so an unset filter keeps
                    // whatever the builder already holds.
                    if (sort != null) {
                        communityRequest.sort = sort;
                    }
                    Order order = filtering.order;
                    if (order != null) {
                        communityRequest.order = order;
                    }
                    Time time = filtering.time;
                    if (time != null) {
                        communityRequest.time = time;
                    }
                    // extras is assigned unconditionally, unlike the filters, so a null extras on
                    // the paging source replaces the builder's value.
                    communityRequest.extras = pagingSource.extras;
                    return unit;
                }
            case 8:
                {
                    FeedRequestBuilder feedRequest = (FeedRequestBuilder) arg;
                    ib.c_2.N(feedRequest, "$this$getFeed");
                    FeedPagingSource pagingSource = (FeedPagingSource) capture1;
                    // One ServiceRequest is appended per feed, in the feeds list order. The
                    // unchecked cast means every element must be a FeedService or the loop throws
                    // ClassCastException.
                    for (FeedService feed : (List<FeedService>) pagingSource.feeds) {
                        // Each feed's service is localized with the paging source's locale before
                        // conversion, so all services in one request share that locale.
                        ServiceSource serviceSource = feed.service.withLocale(pagingSource.locale).toServiceSource();
                        ActionLambda configure = new ActionLambda(11, feed);
                        ArrayList services = feedRequest.services;
                        Service service = serviceSource.getService();
                        ServiceRequestBuilder serviceRequest = new ServiceRequestBuilder(service);
                        // ActionLambda with the feed configures the builder first, and its
                        // communities list then becomes the request's items.
                        configure.b(serviceRequest);
                        List items = serviceRequest.communities;
                        services.add(new ServiceRequest(service, items));
                    }
                    e4_2 loadParams = (e4_2) capture2;
                    // afterKeys is replaced wholesale with the list produced by the SupplierLambda
                    // over capture2; it is not merged with earlier keys.
                    feedRequest.afterKeys = (List) new SupplierLambda(12, loadParams).c();
                    Filtering filtering = pagingSource.filtering;
                    Sort sort = filtering.sort;
                    if (sort != null) {
                        feedRequest.sort = sort;
                    }
                    Order order = filtering.order;
                    if (order != null) {
                        feedRequest.order = order;
                    }
                    Time time = filtering.time;
                    if (time != null) {
                        feedRequest.time = time;
                    }
                    feedRequest.extras = pagingSource.extras;
                    return unit;
                }
            case 9:
                {
                    SearchRequestBuilder searchRequest = (SearchRequestBuilder) arg;
                    ib.c_2.N(searchRequest, "$this$search");
                    // Unlike cases 7 and 10, the whole SearchAfter object is stored as the cursor,
                    // not just a key.
                    SearchAfter after = (SearchAfter) ((e4_2) capture1).a();
                    if (after != null) {
                        searchRequest.after = after;
                    }
                    SearchPagingSource pagingSource = (SearchPagingSource) capture2;
                    Filtering filtering = pagingSource.filtering;
                    Sort sort = filtering.sort;
                    if (sort != null) {
                        searchRequest.sort = sort;
                    }
                    Order order = filtering.order;
                    if (order != null) {
                        searchRequest.order = order;
                    }
                    Time time = filtering.time;
                    if (time != null) {
                        searchRequest.time = time;
                    }
                    // Query and target follow the same rule as the filters: null values leave the
                    // builder's fields as they were.
                    String query = pagingSource.query;
                    if (query != null) {
                        searchRequest.query = query;
                    }
                    String target = pagingSource.target;
                    if (target != null) {
                        searchRequest.target = target;
                    }
                    SearchType searchType;
                    // capture2 must be a TypedSearchPagingSource for this cast. typeIndex 0
                    // selects community, 1 selects feedable, and every other value, including
                    // negatives such as -1, selects user.
                    switch (((TypedSearchPagingSource) pagingSource).typeIndex) {
                        case 0:
                            searchType = SearchType.community;
                            break;
                        case 1:
                            searchType = SearchType.feedable;
                            break;
                        default:
                            searchType = SearchType.user;
                            break;
                    }
                    ib.c_2.N(searchType, "<set-?>");
                    searchRequest.type = searchType;
                    searchRequest.extras = pagingSource.extras;
                    return unit;
                }
            case 10:
                {
                    UserRequestBuilder userRequest = (UserRequestBuilder) arg;
                    ib.c_2.N(userRequest, "$this$getUser");
                    After after = (After) ((e4_2) capture1).a();
                    if (after != null) {
                        userRequest.after = after.key;
                    }
                    UserPagingSource pagingSource = (UserPagingSource) capture2;
                    Filtering filtering = pagingSource.filtering;
                    Sort sort = filtering.sort;
                    if (sort != null) {
                        userRequest.sort = sort;
                    }
                    Order order = filtering.order;
                    if (order != null) {
                        userRequest.order = order;
                    }
                    Time time = filtering.time;
                    if (time != null) {
                        userRequest.time = time;
                    }
                    // content is assigned on every call, unlike the optional filters, so the user
                    // request always carries the paging source's content.
                    UserContent content = pagingSource.content;
                    ib.c_2.N(content, "<set-?>");
                    userRequest.content = content;
                    userRequest.extras = pagingSource.extras;
                    return unit;
                }
            case 11:
                onCompletion((Throwable) arg);
                return unit;
            case 12:
                {
                    // Feeds capture1 and then capture2's c() to g on the builder, in that order.
                    bb.t_2 headers = (ya.o_2) arg;
                    ib.c_2.N(headers, "$this$buildHeaders");
                    headers.g((ya.n_2) capture1);
                    headers.g(((za.d_2) capture2).c());
                    return unit;
                }
            case 13:
                onCompletion((Throwable) arg);
                return unit;
            case 14:
                onCompletion((Throwable) arg);
                return unit;
            case 15:
                onCompletion((Throwable) arg);
                return unit;
            case 16:
                {
                    // Returns candidates for an accessor name. When the captured property's name
                    // equals it, the result is a list of that property alone. Otherwise nb.p_2.J1
                    // combines ad.o_2.w results for the name with the ad.o_2.v list for the same
                    // scope and name.
                    md.g_2 accessorName = (md.g_2) arg;
                    ib.c_2.N(accessorName, "accessorName");
                    rc.p_2 property = (rc.s0_2) capture1;
                    List list;
                    if (ib.c_2.j(property.getName(), accessorName)) {
                        list = ib.d_2.t0(property);
                    } else {
                        ad.o_2 scope = (ad.o_2) capture2;
                        ArrayList getters = ad.o_2.v(scope, accessorName);
                        list = nb.p_2.J1(ad.o_2.w(scope, accessorName), getters);
                    }
                    return list;
                }
            case 17:
                return resolveByName((md.g_2) arg);
            case 18:
                {
                    // Resolves a requested class inside the captured package. The module's finder
                    // c is asked by the request's class object when request.b is set, and
                    // otherwise by the id built from the package name B and the requested name.
                    ad.s_2 request = (ad.s_2) arg;
                    ib.c_2.N(request, "request");
                    ad.w_2 packageScope = (ad.w_2) capture1;
                    md.c_2 packageFqName = packageScope.o.B;
                    md.g_2 requestedName = request.a;
                    md.b_2 classId = new md.b_2(packageFqName, requestedName);
                    d0_2 moduleContext = (d0_2) capture2;
                    dd.g_2 javaClass = request.b;
                    fd.z_2 findResult;
                    if (javaClass != null) {
                        fd.a0_2 classFinder = ((zc.a_2) moduleContext.b).c;
                        ld.g_2 metadataVersion = ad.w_2.v(packageScope);
                        findResult = ((tc.d_2) classFinder).a(javaClass, metadataVersion);
                    } else {
                        fd.a0_2 classFinder = ((zc.a_2) moduleContext.b).c;
                        ld.g_2 metadataVersion = ad.w_2.v(packageScope);
                        findResult = ((tc.d_2) classFinder).b(classId, metadataVersion);
                    }
                    fd.e0_2 kotlinClass;
                    if (findResult != null) {
                        kotlinClass = findResult.f;
                    } else {
                        kotlinClass = null;
                    }
                    md.b_2 kotlinClassId;
                    if (kotlinClass != null) {
                        kotlinClassId = ((tc.c_2) kotlinClass).a();
                    } else {
                        kotlinClassId = null;
                    }
                    // Processing continues only when no id was found, or when neither k() nor the
                    // c flag holds for it; otherwise found stays null and null is returned.
                    if (kotlinClassId == null || !kotlinClassId.k() && !kotlinClassId.c) {
                        // lookup starts as ad.u_2.R. A found class whose kind is CLASS replaces it
                        // with ad.t_2 only when its data yields a descriptor, and any other kind
                        // turns it into ad.v_2.R.
                        fc.d0_2 lookup = ad.u_2.R;
                        if (kotlinClass != null) {
                            tc.c_2 binaryClass = (tc.c_2) kotlinClass;
                            if (binaryClass.b.a == gd.b_2.CLASS) {
                                fd.r_2 deserialization = ((zc.a_2) packageScope.b.b).d;
                                deserialization.getClass();
                                zd.h_2 classData = deserialization.g(kotlinClass);
                                oc.g_2 descriptor;
                                if (classData == null) {
                                    descriptor = null;
                                } else {
                                    zd.n_2 components = deserialization.c();
                                    md.b_2 binaryClassId = binaryClass.a();
                                    descriptor = components.t.a(binaryClassId, classData);
                                }
                                if (descriptor != null) {
                                    lookup = new ad.t_2(descriptor);
                                }
                            } else {
                                lookup = ad.v_2.R;
                            }
                        }
                        // t_2 returns its descriptor and v_2 returns null. u_2 falls through to
                        // the class-object path below, and any other lookup kind throws.
                        if (lookup instanceof ad.t_2) {
                            found = ((ad.t_2) lookup).R;
                        } else if (!(lookup instanceof ad.v_2)) {
                            if (!(lookup instanceof ad.u_2)) {
                                throw new androidx.fragment.app.z_2();
                            }
                            if (javaClass == null) {
                                // Without a class object from the request, one is fetched by
                                // classId with a null outer class before the package check.
                                javaClass = ((zc.a_2) moduleContext.b).b.a(new wc.r_2(classId, null, 4));
                            }
                            if (dd.r_2.BINARY == null) {
                                StringBuilder builder = new StringBuilder("Couldn't find kotlin binary class for light class created by kotlin binary file\nJavaClass: ")
                                        .append(javaClass).append("\nClassId: ").append(classId)
                                        .append("\nfindKotlinClass(JavaClass) = ");
                                fd.a0_2 classFinder = ((zc.a_2) moduleContext.b).c;
                                ld.g_2 metadataVersion = ad.w_2.v(packageScope);
                                ib.c_2.N(classFinder, "<this>");
                                ib.c_2.N(javaClass, "javaClass");
                                ib.c_2.N(metadataVersion, "jvmMetadataVersion");
                                fd.z_2 javaClassResult = ((tc.d_2) classFinder).a(javaClass, metadataVersion);
                                String message = builder.append(javaClassResult != null ? javaClassResult.f : found)
                                        .append("\nfindKotlinClass(ClassId) = ")
                                        .append(y3.b_2.l(((zc.a_2) moduleContext.b).c, classId, ad.w_2.v(packageScope))).append('\n').toString();
                                throw new IllegalStateException(message);
                            }
                            md.c_2 javaPackage;
                            if (javaClass != null) {
                                javaPackage = ((uc.p_2) javaClass).b();
                            } else {
                                javaPackage = null;
                            }
                            // A descriptor is built only when the class object's b() is non-null,
                            // d() is false, and e() of it equals the fragment name B; every other
                            // case returns null.
                            if (javaPackage != null && !javaPackage.d()) {
                                md.c_2 parentPackage = javaPackage.e();
                                rc.i0_2 packageFragment = packageScope.o;
                                if (ib.c_2.j(parentPackage, packageFragment.B)) {
                                    ad.i_2 descriptor = new ad.i_2(moduleContext, packageFragment, javaClass, null);
                                    ((og.b_2) ((zc.a_2) moduleContext.b).s).getClass();
                                    found = descriptor;
                                }
                            }
                        }
                    }
                    return found;
                }
            case 19:
                {
                    // Picks the qualifier for a position. An entry in the captured map wins;
                    // otherwise defaults[index] is used when 0 <= index < length, and ed.c_2.e in
                    // every other case. With three defaults and no map entry, index 2 gives
                    // defaults[2], while index 3 or -1 gives ed.c_2.e.
                    int index = ((Number) arg).intValue();
                    ed.q_2 qualifiers = (ed.q_2) capture1;
                    ed.c_2 qualifier;
                    if (qualifiers != null) {
                        Map byIndex = qualifiers.a;
                        if (byIndex != null) {
                            // The int is boxed for the lookup, so map keys must be Integer. A null
                            // map, or no entry for this index, moves on to the array.
                            qualifier = (ed.c_2) byIndex.get(index);
                            if (qualifier != null) {
                                return qualifier;
                            }
                        }
                    }
                    ed.c_2[] defaults = (ed.c_2[]) capture2;
                    if (index >= 0) {
                        ib.c_2.N(defaults, "<this>");
                        if (index <= defaults.length - 1) {
                            return defaults[index];
                        }
                    }
                    qualifier = ed.c_2.e;
                    return qualifier;
                }
            case 20:
                {
                    // Returns a Boolean for the annotation in arg. For an ad.f_2 annotation it
                    // returns true at once when g is set or the signature parts' e is
                    // TYPE_PARAMETER_BOUNDS. Otherwise the result is true only if the type is
                    // present, passes lc.k_2.G, and the annotation's target list includes TYPE.
                    ib.c_2.N(arg, "$this$extractNullability");
                    b9.a_2 signatureParts = (b9.a_2) capture1;
                    ge.f_2 type = ((ed.a_2) capture2).a;
                    signatureParts.getClass();
                    pc.c_2 annotation = (pc.c_2) arg;
                    if (annotation instanceof yc.h_2) {
                        ((yc.h_2) annotation).d();
                    }
                    boolean isJavaAnnotation = annotation instanceof ad.f_2;
                    Object context = signatureParts.d;
                    if (isJavaAnnotation) {
                        ((zc.a_2) ((d0_2) context).b).t.getClass();
                        if (((ad.f_2) annotation).g || (wc.c_2) signatureParts.e == wc.c_2.TYPE_PARAMETER_BOUNDS) {
                            return result;
                        }
                    }
                    if (type != null && lc.k_2.G((de.y_2) type)) {
                        wc.e_2 resolver = signatureParts.d();
                        resolver.getClass();
                        Object targetAnnotation = resolver.d(annotation, lc.p_2.t);
                        int hasTypeTarget;
                        // Finding a target string equal to TYPE's name sets hasTypeTarget to 1. A
                        // missing target annotation, an empty list or no matching name all land on
                        // 0 and return false.
                        targetCheck: {
                            noTypeTarget: {
                                if (targetAnnotation != null) {
                                    ArrayList targets = resolver.a(targetAnnotation, false);
                                    if (!targets.isEmpty()) {
                                        Iterator iterator = targets.iterator();
                                        do {
                                            if (!iterator.hasNext()) {
                                                break noTypeTarget;
                                            }
                                        } while (!ib.c_2.j((String) iterator.next(), pc.o_2.TYPE.name()));
                                        hasTypeTarget = 1;
                                        break targetCheck;
                                    }
                                }
                            }
                            hasTypeTarget = 0;
                        }
                        if (hasTypeTarget != 0) {
                            ((zc.a_2) ((d0_2) context).b).t.getClass();
                        } else {
                            result = false;
                        }
                    } else {
                        result = false;
                    }
                    return result;
                }
            case 21:
                {
                    // Builds one item per type argument of the type in arg, pairing the
                    // constructor's parameters with the type's arguments by position.
                    ed.a_2 typeAndDefault = (ed.a_2) arg;
                    ib.c_2.N(typeAndDefault, "it");
                    b9.a_2 signatureParts = (b9.a_2) capture1;
                    boolean skipFlexible = signatureParts.b;
                    ge.f_2 type = typeAndDefault.a;
                    // When signatureParts.b is set and o() then o0 yield a value for the type,
                    // null is returned and no items are built.
                    if (skipFlexible) {
                        de.b0_2 flexible;
                        if (type != null) {
                            ge.k_2 typeSystem = (ge.k_2) capture2;
                            de.s_2 flexibleType = typeSystem.o(type);
                            if (flexibleType != null) {
                                flexible = typeSystem.o0(flexibleType);
                            } else {
                                flexible = null;
                            }
                        } else {
                            flexible = null;
                        }
                        if (flexible != null) {
                            return found;
                        }
                    }
                    // A missing type, type constructor or parameter list also returns null.
                    if (type != null) {
                        ge.k_2 typeSystem = (ge.k_2) capture2;
                        de.w0_2 typeConstructor = typeSystem.g(type);
                        if (typeConstructor != null) {
                            Iterable parameters = typeSystem.i0(typeConstructor);
                            if (parameters != null) {
                                Iterable arguments = typeSystem.s0(type);
                                Iterator parameterIterator = parameters.iterator();
                                Iterator argumentIterator = arguments.iterator();
                                int min = Math.min(nb.m_2.f1(parameters, 10), nb.m_2.f1(arguments, 10));
                                ArrayList list = new ArrayList<>(min);
                                // The loop stops at the shorter of the two sequences, so extras on
                                // either side are dropped. For example, two parameters and three
                                // arguments give two items.
                                while (parameterIterator.hasNext() && argumentIterator.hasNext()) {
                                    Object parameter = parameterIterator.next();
                                    de.b1_2 argument = (de.b1_2) argumentIterator.next();
                                    ge.j_2 typeParameter = (ge.j_2) parameter;
                                    boolean isStarProjection = typeSystem.B(argument);
                                    wc.a0_2 defaultQualifiers = typeAndDefault.b;
                                    ed.a_2 item;
                                    // Arguments for which B holds get no type and keep the default
                                    // qualifiers. Others get qualifiers derived by
                                    // signatureParts.d().b from the defaults and the argument
                                    // type's m().
                                    if (isStarProjection) {
                                        item = new ed.a_2(null, defaultQualifiers, typeParameter);
                                    } else {
                                        de.y_2 argumentType = typeSystem.w0(argument);
                                        wc.b_2 qualifierResolver = signatureParts.d();
                                        ib.c_2.N(argumentType, "<this>");
                                        wc.a0_2 extracted = qualifierResolver.b(defaultQualifiers, argumentType.m());
                                        item = new ed.a_2(argumentType, extracted, typeParameter);
                                    }
                                    list.add(item);
                                }
                                // found becomes the list even when it is empty. A type whose
                                // constructor has no parameters therefore returns an empty list,
                                // not null.
                                found = list;
                            }
                        }
                    }
                    return found;
                }
            case 22:
                // Routes to resolveByName like case 17, but its switch lists only 17, so id 22
                // always takes the entries-map default branch there.
                return resolveByName((md.g_2) arg);
            case 23:
                onCompletion((Throwable) arg);
                return unit;
            default:
                // Ids 3, 4, 5, negatives and anything above 23 reach onCompletion and then its
                // default branch.
                onCompletion((Throwable) arg);
                return unit;
        }
    }

    /**
     * Runs the completion step for caseId. Cases 11, 14 and 15 act only when cause is non-null,
     * while 6, 13, 23 and the default act whatever cause is.
     */
    public final void onCompletion(Throwable cause) {
        int caseId = this.caseId;
        Object capture2 = this.capture2;
        Object capture1 = this.capture1;
        switch (caseId) {
            case 6:
                {
                    // The signal may be null and is then skipped. capture2 is always called with
                    // e(null), so a null capture2 throws NullPointerException here.
                    CancellationSignal cancellationSignal = (CancellationSignal) capture1;
                    if (cancellationSignal != null) {
                        cancellationSignal.cancel();
                    }
                    ((d1_2) capture2).e(null);
                    return;
                }
            case 11:
                // Only a non-null cause triggers k on capture1's G with y3.b_2.X; a null cause
                // does nothing.
                if (cause != null) {
                    ((ka.c_2) capture1).G.k(y3.b_2.X);
                }
                return;
            case 13:
                {
                    sa.d_2 callLogger = (sa.d_2) capture1;
                    // The captured log is read when this runs, so anything appended to it before
                    // completion is included. It passes through me.o_2.l2 and is added to the
                    // logger's buffer b as one line before a() is called.
                    String requestLog = ((StringBuilder) capture2).toString();
                    ib.c_2.M(requestLog, "requestLog.toString()");
                    callLogger.getClass();
                    String trimmed = me.o_2.l2(requestLog).toString();
                    callLogger.b.append(trimmed).append('\n');
                    callLogger.a();
                    return;
                }
            case 14:
                // The same cause is passed to j on both captured objects, capture1 first, so they
                // end with the same cause.
                if (cause != null) {
                    ((io.ktor.utils.io.o_2) (io.ktor.utils.io.t_2) capture1).j(cause);
                    ((io.ktor.utils.io.o_2) (io.ktor.utils.io.t_2) capture2).j(cause);
                }
                return;
            case 15:
                // As in case 14, but through h, and only when a cause is present.
                if (cause != null) {
                    ((io.ktor.utils.io.o_2) (io.ktor.utils.io.p_2) capture1).h(cause);
                    ((io.ktor.utils.io.o_2) (io.ktor.utils.io.p_2) capture2).h(cause);
                }
                return;
            case 23:
                ((pe.c_2) capture1).z.removeCallbacks((Runnable) capture2);
                return;
            default:
                ((we.d_2) capture1).e(capture2);
                return;
        }
    }
}
