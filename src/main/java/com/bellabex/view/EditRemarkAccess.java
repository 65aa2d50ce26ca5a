package com.bellabex.view;

// Empty class without members.
class EditRemarkAccess {}
