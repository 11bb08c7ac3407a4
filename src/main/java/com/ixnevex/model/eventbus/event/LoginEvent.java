package com.ixnevex.model.eventbus.event;

/** Posted when a user has signed in. */
public class LoginEvent {
}
