package com.bellabex.server.data;

/*
 * What an action's parseResponse hook returns: a parsed answer of the server (every ServerReturnData is one).
 */
public abstract class HttpResult {
}
