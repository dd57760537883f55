/*
 * Single-argument callback with two modes, set by whichever constructor is used. Id 0 fills a lazy
 * column with the survey screen items under a fixed sequence of keys. Id 1 builds and configures a
 * WebView for a given context. state, chromeClient, webViewClient and holder hold different
 * objects in each mode, and invoke casts them according to id.
 */
package app.survey;

import switchers.SwitcherLambda;

import pickers.PickerLambda;

import android.content.Context;
import android.webkit.WebView;
import android.widget.FrameLayout;

import checks.Intrinsics;

import web.ClientProvider;
import web.SurveyWebClient;
import web.BindingFactory;

import chart.ChartState;

import composition.ComposableLambda;

import functions.Action;
import functions.Callback;

import lang.Unit;

import lists.LazyColumnScope;

public final class SurveyWebViewFactory implements Callback {
    public final int id;
    public final Object state;
    public final Callback contentOne;
    public final Callback contentTwo;
    public final Object chromeClient;
    public final Object webViewClient;
    public final Object holder;

    public SurveyWebViewFactory(SurveyState surveyState, Callback contentOne, Action webViewClient, Action holder, Callback contentTwo, Callback chromeClient) {
        this.id = 0;
        this.state = surveyState;
        this.contentOne = contentOne;
        this.webViewClient = webViewClient;
        this.holder = holder;
        this.contentTwo = contentTwo;
        this.chromeClient = chromeClient;
    }

    public SurveyWebViewFactory(Callback contentOne, Callback contentTwo, FrameLayout.LayoutParams layoutParams, ClientProvider clientProvider, SurveyWebClient surveyWebClient, BindingFactory bindingFactory) {
        this.id = 1;
        this.contentOne = contentOne;
        this.contentTwo = contentTwo;
        this.state = layoutParams;
        this.chromeClient = clientProvider;
        this.webViewClient = surveyWebClient;
        this.holder = bindingFactory;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: {
                LazyColumnScope lazyColumnScope = (LazyColumnScope) obj;
                Intrinsics.checkNotNullParameter(lazyColumnScope, "$this$LazyColumn");
                // Items are added in display order: top spacer, survey picker, spacer, interval
                // switcher, chart, bottom spacer. The picker, switcher and chart get new
                // ComposableLambda wrappers on each invoke, while the spacers reuse the shared
                // ones from SurveyComposables.
                LazyColumnScope.item(lazyColumnScope, "topspacer", SurveyComposables.itemSpacerSmall, 2);
                SurveyState surveyState = (SurveyState) this.state;
                LazyColumnScope.item(lazyColumnScope, "surveypicker", new ComposableLambda(-1374073353, new PickerLambda(13, surveyState, this.contentOne), true), 2);
                LazyColumnScope.item(lazyColumnScope, "spacer", SurveyComposables.itemSpacerMedium, 2);
                // In this mode webViewClient and holder carry the two Action arguments of the
                // first constructor, and they are passed to the switcher item.
                LazyColumnScope.item(lazyColumnScope, "surveyinternalswitcher", new ComposableLambda(-807539719, new SwitcherLambda(surveyState, (Action) this.webViewClient, (Action) this.holder, 9), true), 2);
                ChartState chartState = surveyState.chartState;
                LazyColumnScope.item(lazyColumnScope, "chart", new ComposableLambda(-1524919269, new SwitcherLambda(surveyState, this.contentTwo, (Callback) this.chromeClient, 10), true), 2);
                LazyColumnScope.item(lazyColumnScope, "bottomspacer", SurveyComposables.itemSpacerTiny, 2);
                return Unit.INSTANCE;
            }
            default: {
                Context context = (Context) obj;
                Intrinsics.checkNotNullParameter(context, "context");
                Callback callback = this.contentOne;
                // A view from contentOne is used when contentOne exists and returns non-null;
                // otherwise a new WebView is created. The cast throws ClassCastException if
                // contentOne returns anything else.
                WebView webView = (WebView) (callback != null ? callback.invoke(context) : null);
                if (webView == null) {
                    webView = new WebView(context);
                }
                // contentTwo configures the view before the layout params and clients are set. Any
                // chrome or web client it installs is therefore replaced by the two setters below.
                this.contentTwo.invoke(webView);
                webView.setLayoutParams((FrameLayout.LayoutParams) this.state);
                webView.setWebChromeClient((ClientProvider) this.chromeClient);
                webView.setWebViewClient((SurveyWebClient) this.webViewClient);
                ((BindingFactory) this.holder).webView.setValue(webView);
                return webView;
            }
        }
    }
}
