package args

/** The help article screen's argument, as Safe Args writes it: the article's id. */
data class HelpArticleArgs(val id: String)
