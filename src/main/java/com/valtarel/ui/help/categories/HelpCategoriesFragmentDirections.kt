/*
 * Builds the help categories screen's one navigation action, from a category id to its article
 * list.
 */
package com.valtarel.ui.help.categories

import android.os.Bundle
import androidx.navigation.NavDirections
import com.lantalia.valtarel.nuffield.R

/** The help categories screen's actions, as Safe Args writes them. */
class HelpCategoriesFragmentDirections private constructor() {
    private data class ActionHelpCategoriesToHelpArticleList(val id: String) : NavDirections {
        override val actionId: Int = R.id.action_help_categories_to_help_article_list
        /**
         * A getter, so each read builds a new Bundle holding the id under the key "id".
         */
        override val arguments: Bundle get() = Bundle().apply { putString("id", id) }
    }

    companion object {
        fun actionHelpCategoriesToHelpArticleList(id: String): NavDirections = ActionHelpCategoriesToHelpArticleList(id)
    }
}
