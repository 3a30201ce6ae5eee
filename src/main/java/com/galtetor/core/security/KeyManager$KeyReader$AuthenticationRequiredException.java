package com.galtetor.core.security;
