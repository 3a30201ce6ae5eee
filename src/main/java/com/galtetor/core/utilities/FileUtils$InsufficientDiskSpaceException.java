package com.galtetor.core.utilities;
