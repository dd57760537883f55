// Video SDK chat model (missing from the SDK copy).
package com.calvofen.sdk.models.v2;

public class ChatMessage {
}
