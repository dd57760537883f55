/*
 * Describes the Programs entry of the bottom navigation bar using fixed values set in the
 * constructor, each returned unchanged by its getter.
 */
package app.programs;

import Cb.DefaultValueFactory;

import Nb.ResourceText;

import com.lantalia.valtarel.core.navigation.BottomBarDestination;
import com.lantalia.valtarel.nuffield.R;

import db.NavItem;

import lf.y_2;

public final class ProgramsNavItem implements NavItem {
    public final String routeName;
    public final DefaultValueFactory content;
    public final int icon;
    public final ResourceText label;
    public final boolean topLevel;

    public ProgramsNavItem() {
        // A null route name throws IllegalArgumentException, so construction fails instead of
        // producing a nameless item.
        String qualifiedName = y_2.a(BottomBarDestination.ProgramsDestination.class).b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Required value was null.");
        }
        this.routeName = qualifiedName;
        // Content is a DefaultValueFactory built with 11 and returned as the kf.a_2 from
        // getContent.
        this.content = new DefaultValueFactory(11);
        this.icon = R.drawable.ic_fitness_dumbbell_24;
        this.label = new ResourceText(R.string.program);
        // Marks the entry as top level; isTopLevel reports this constant true for every instance.
        this.topLevel = true;
    }

    @Override
    public final ResourceText getLabel() {
        return this.label;
    }

    @Override
    public final String getRouteName() {
        return this.routeName;
    }

    @Override
    public final kf.a_2 getContent() {
        return this.content;
    }

    @Override
    public final boolean isTopLevel() {
        return this.topLevel;
    }

    @Override
    public final int getIcon() {
        return this.icon;
    }
}
