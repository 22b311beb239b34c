package di.modules;

import declarations.ModuleDeclarations;

/**
 * Holds the Koin module built from the NETWORK declarations once, at class load.
 */
public abstract class NetworkModule {
    public static final eg.a_2 module;

    static {
        ModuleDeclarations declaration = ModuleDeclarations.NETWORK;
        eg.a_2 koinModule = new eg.a_2(false);
        // Filled before assignment so module is never seen empty.
        declaration.b(koinModule);
        module = koinModule;
    }
}
