/*
 * Navigation arguments holding one targetPage, where -1 stands for no page given. The no-argument
 * constructor and fromBundle both fall back to -1. Equality, hashing and toString use targetPage
 * alone.
 */
package app.ui.program;

import android.os.Bundle;

import app.di.BundleKeyChecker;

import kotlin.jvm.JvmStatic;

public final class ProgramFragmentArgs implements androidx.navigation.NavArgs {
    public final int targetPage;

    public ProgramFragmentArgs() {
        this(-1);
    }

    public ProgramFragmentArgs(int targetPage) {
        this.targetPage = targetPage;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProgramFragmentArgs)) {
            return false;
        } else {
            ProgramFragmentArgs otherArgs = (ProgramFragmentArgs) other;
            return this.targetPage == otherArgs.targetPage;
        }
    }

    @Override
    public int hashCode() {
        // The page number itself is the hash, so equal args always hash alike.
        return this.targetPage;
    }

    @Override
    public String toString() {
        return "ProgramFragmentArgs(targetPage=" + this.targetPage + ")";
    }

    @JvmStatic
    public static final ProgramFragmentArgs fromBundle(Bundle bundle) {
        // If hasArgument returns false, for example with an empty bundle, targetPage becomes -1
        // and getInt is never called.
        int targetPage = BundleKeyChecker.hasArgument(bundle, "bundle", ProgramFragmentArgs.class, "targetPage")
                ? bundle.getInt("targetPage") : -1;
        return new ProgramFragmentArgs(targetPage);
    }
}
